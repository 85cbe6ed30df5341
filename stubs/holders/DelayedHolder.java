// Stand-in for ExoPlayer (media3, compiled into the app; not on this class path)'s value holder that posts each update to its queue.
package holders;

public class DelayedHolder {
    public Object value;
    public Object queue;
}
