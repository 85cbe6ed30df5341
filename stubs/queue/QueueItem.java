// Stand-in for a scheduler queue's item (ExoPlayer (media3, compiled into the app; not on this class path)): its state and the callback when it changes.
package queue;

public class QueueItem {
    public QueueState state;
    public Runnable onStateChanged = () -> {};
}
