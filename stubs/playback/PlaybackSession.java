// Stand-in for a Compose state-backed playback session: its state record's owner and listeners.
package playback;

public class PlaybackSession {
    public final Record record = new Record();

    public static final class Record {
        public final Owner owner = new Owner();
    }

    public static final class Owner {
        public final java.util.List<Object> listeners = new java.util.ArrayList<>();
    }
}
