// Stands in for the transport runtime's event builder (EventInternal.Builder; served in transport-runtime, whose class the code's calls don't fit) with the members
// the merged cronet.DispatchTask calls: metadata added to a copy of a stored event.
package builders;

import java.util.HashMap;
import java.util.Map;

public final class EventBuilder {
    public final Map<String, String> metadata = new HashMap<>();

    public EventBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public Event build() {
        return new Event(metadata);
    }

    /** A stored event: its metadata. */
    public static final class Event {
        public final Map<String, String> metadata;

        public Event(Map<String, String> metadata) {
            this.metadata = new HashMap<>(metadata);
        }

        public EventBuilder toBuilder() {
            EventBuilder builder = new EventBuilder();
            builder.metadata.putAll(metadata);
            return builder;
        }
    }
}
