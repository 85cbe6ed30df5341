// Stand-in for ExoPlayer (media3, compiled into the app; not on this class path)'s event dispatcher host: its listeners.
package playback;

public class EventDispatcherHost {
    public final Listeners listeners = new Listeners();

    public static final class Listeners {
        public final java.util.List<player.base.PendingEvent> dispatched = new java.util.ArrayList<>();

        public void dispatch(player.base.PendingEvent event) {
            dispatched.add(event);
        }
    }
}
