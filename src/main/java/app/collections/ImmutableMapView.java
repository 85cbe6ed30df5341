/*
 * Presents the keys of an ImmutableHashMap as a set. Membership is answered by the map's
 * containsKey, c() returns the map's own c(), and iteration goes to an OrderedSetIterator built
 * from the stored keys object and the map.
 */
package app.collections;

import app.collections.links.EndMarker;
import app.collections.map.ImmutableHashMap;
import app.collections.set.ImmutableSet;

import java.util.Iterator;

import kotlin.collections.o_2;

public final class ImmutableMapView extends o_2 implements ImmutableSet {

    /**
     * Shared empty view that uses the EndMarker instance for both the keys and values slots,
     * paired with ImmutableHashMap.EMPTY.
     */
    public static final ImmutableMapView EMPTY;

    public final Object keys;
    public final Object values;
    public final ImmutableHashMap map;

    @Override
    public final int c() {
        return map.c();
    }

    static {
        EndMarker eb;
        EMPTY = new ImmutableMapView(
                eb = EndMarker.INSTANCE,
                eb,
                ImmutableHashMap.EMPTY
        );
    }

    public ImmutableMapView(Object keys, Object values, ImmutableHashMap map) {
        super(0);
        this.keys = keys;
        this.values = values;
        this.map = map;
    }

    @Override
    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public Iterator iterator() {
        // Each call builds a fresh iterator, so separate iterations never share a position.
        return new OrderedSetIterator(keys, map);
    }
}
