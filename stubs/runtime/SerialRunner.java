// Stand-in for a serial executor (ExoPlayer (media3, compiled into the app; not on this class path)): schedules the next task.
package runtime;

public interface SerialRunner {
    void scheduleNext();
}
