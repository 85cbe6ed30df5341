// Stand-in for a consumer of events (ExoPlayer (media3, compiled into the app; not on this class path)).
package app.collect;

public interface EventConsumer {
    void accept(Object event);
}
