// Stands in for kotlinx.collections.immutable's PersistentHashMap (implementations.immutableMap.PersistentHashMap,
// as Compose runtime copies it) that the locals map extends: a read-only Map over a TrieNode root and its size,
// reading through the served map the root holds.
package app.collections;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public abstract class PersistentMapBase extends AbstractMap<Object, Object> {
    public final TrieNode root;
    public final int size;

    protected PersistentMapBase(TrieNode root, int size) {
        this.root = root;
        this.size = size;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean containsKey(Object key) {
        return root.map.containsKey(key);
    }

    @Override
    public Object get(Object key) {
        return root.map.get(key);
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return root.map.entrySet();
    }
}
