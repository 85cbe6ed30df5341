// Stand-in for ExoPlayer (media3, compiled into the app; not on this class path)'s handler-backed queue.
package app.collect;

public class PostQueue {
    public final android.os.Handler handler;

    public PostQueue(android.os.Handler handler) {
        this.handler = handler;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
