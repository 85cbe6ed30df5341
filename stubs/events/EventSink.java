// Stand-in for an event sink that hands each event to its delegate (a library compiled into the app).
// Library: not named by the first commit; no use of it tells which library it is.
package events;

public class EventSink {
    public final Delegate delegate;

    public EventSink(Delegate delegate) {
        this.delegate = delegate;
    }

    public interface Delegate {
        void deliver(Object event);
    }
}
