// Stand-in for ExoPlayer (media3, compiled into the app; not on this class path)'s audio manager readiness callback.
package app.collect;

public interface AudioFocusListener {
    void onReady();
}
