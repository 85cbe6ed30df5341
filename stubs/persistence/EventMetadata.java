// Stands in for the transport runtime's event metadata row (not served): a name and its value.
package persistence;

public final class EventMetadata {
    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
