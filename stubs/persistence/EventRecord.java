// Stands in for the transport runtime's persisted event (PersistedEvent; served in transport-runtime, whose class the code's calls don't fit): row id, transport
// context and event.
package persistence;

import builders.EventBuilder;
import transport.Priority;

public final class EventRecord {
    public final long id;
    public final Priority priority;
    public final EventBuilder.Event event;

    public EventRecord(long id, Priority priority, EventBuilder.Event event) {
        this.id = id;
        this.priority = priority;
        this.event = event;
    }
}
