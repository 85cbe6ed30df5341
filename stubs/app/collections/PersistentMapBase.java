// Stands in for the persistent hash map (kotlinx.collections.immutable, inside Compose runtime) that the
// locals map extends: a read-only Map over a TrieNode root and its size.
package app.collections;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class PersistentMapBase extends AbstractMap<Object, Object> {
    public final TrieNode root;
    public final int size;

    protected PersistentMapBase(TrieNode root, int size) {
        this.root = root;
        this.size = size;
    }

    private static int hash(Object key) {
        return key == null ? 0 : key.hashCode();
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean containsKey(Object key) {
        return root.containsKey(key, hash(key), 0);
    }

    @Override
    public Object get(Object key) {
        return root.get(key, hash(key), 0);
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        List<Map.Entry<Object, Object>> entries = new ArrayList<>(size);
        root.collect(entries);
        return new AbstractSet<Map.Entry<Object, Object>>() {
            @Override
            public Iterator<Map.Entry<Object, Object>> iterator() {
                return entries.iterator();
            }

            @Override
            public int size() {
                return entries.size();
            }
        };
    }
}
