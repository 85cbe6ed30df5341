// Stand-in for ExoPlayer (media3, compiled into the app; not on this class path)'s audio manager holder: the system audio manager once it is fetched.
package audio;

public final class AudioFocusHolder {
    public static android.media.AudioManager audioManager;
}
