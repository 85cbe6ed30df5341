// Stands in for kotlinx.collections.immutable's PersistentOrderedSetIterator (implementations.persistentOrderedSet):
// starts at the first element and follows each element's Links to the next until EndMarker. Not the served one:
// that stops at the library's own EndOfChain, while ImmutableMapView's first-commit EMPTY starts at
// `EndMarker.INSTANCE` (`EMPTY = new ImmutableMapView(eb = EndMarker.INSTANCE, eb, ImmutableHashMap.EMPTY)`).
package app.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.collections.links.EndMarker;
import app.collections.links.Links;
import app.collections.map.ImmutableHashMap;

public final class OrderedSetIterator implements Iterator<Object> {
    private Object next;
    private final ImmutableHashMap map;

    public OrderedSetIterator(Object first, ImmutableHashMap map) {
        this.next = first;
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return next != EndMarker.INSTANCE;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object current = next;
        next = ((Links) map.get(current)).next;
        return current;
    }
}
