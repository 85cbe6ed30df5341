// Stand-in for ExoPlayer (media3, compiled into the app; not on this class path)'s wake lock holder: the held lock, or the event host.
package holders;

public class WakeLockHolder {
    public Object payload;
}
