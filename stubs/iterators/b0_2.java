// Stands in for androidx.collection's MutableScatterMap under its short name, handing on to the served one:
// l = set, g = get, j = remove, f = findInsertIndex (the slot of a key, bit-inverted when the slot is new),
// b/c = the key and value arrays. Java reaches the served map's published slot members that Kotlin code may not.
package iterators;

import androidx.collection.MutableScatterMap;

public final class b0_2 {
    private final MutableScatterMap<Object, Object> map;

    public b0_2(int initialCapacity) {
        map = new MutableScatterMap<>(initialCapacity);
    }

    public b0_2() {
        map = new MutableScatterMap<>();
    }

    public void l(Object key, Object value) {
        map.set(key, value);
    }

    public Object g(Object key) {
        return map.get(key);
    }

    public Object j(Object key) {
        return map.remove(key);
    }

    public int f(Object key) {
        return map.findInsertIndex(key);
    }

    public Object[] getB() {
        return map.keys;
    }

    public Object[] getC() {
        return map.values;
    }
}
