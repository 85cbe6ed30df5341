// Stand-in for ExoPlayer (media3, compiled into the app; not on this class path)'s wake lock manager: its wake lock holder.
package app.collect;

public class ReleaseHolder {
    public Object wakeLocks;
}
