// Stand-in for media3's DefaultAudioSink (ExoPlayer, compiled into the app; not on this class path): the
// fields its AudioTrack stream callbacks read and set.
package playback;

import java.util.concurrent.atomic.AtomicInteger;

public final class AudioOutput {
    /** Audio tracks being released. */
    public static final AtomicInteger pendingCount = new AtomicInteger();

    public OutputState state;
    public PlaybackEvent streamEvent;
    public SinkListener listener;
    public AudioTrackHost host;
    public long lastWriteTime;
    public boolean notifyEnabled;
    public boolean ended;

    public AudioOutput(OutputState state) {
        this.state = state;
    }
}
