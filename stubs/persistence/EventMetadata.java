// Stands in for the transport runtime's event metadata row (served in transport-runtime, whose class the code's calls don't fit): a name and its value.
package persistence;

public final class EventMetadata {
    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
