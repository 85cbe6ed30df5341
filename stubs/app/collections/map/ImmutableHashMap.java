// Stands in for kotlinx.collections.immutable's PersistentHashMap under the short name the ordered set
// uses: a persistent trie map (see app.collections.PersistentMapBase); c() is its size.
package app.collections.map;

import app.collections.PersistentMapBase;
import app.collections.TrieNode;
import app.trie.NodeUpdate;

public final class ImmutableHashMap extends PersistentMapBase {
    public static final ImmutableHashMap EMPTY = new ImmutableHashMap(TrieNode.EMPTY, 0);

    public ImmutableHashMap(TrieNode root, int size) {
        super(root, size);
    }

    public int c() {
        return size;
    }

    public ImmutableHashMap put(Object key, Object value) {
        NodeUpdate update = root.update(key, key == null ? 0 : key.hashCode(), 0, value);
        return update == null ? this : new ImmutableHashMap((TrieNode) update.node, size + update.sizeDelta);
    }
}
