// Stands in for kotlinx.collections.immutable's Links (implementations.persistentOrderedSet) of an ordered
// persistent set element: the element before it and after it (EndMarker.INSTANCE at either end). Written, as
// OrderedSetIterator is (see there).
package app.collections.links;

public final class Links {
    public final Object previous;
    public final Object next;

    public Links(Object previous, Object next) {
        this.previous = previous;
        this.next = next;
    }
}
