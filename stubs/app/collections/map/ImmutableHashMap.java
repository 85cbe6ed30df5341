// Stands in for kotlinx.collections.immutable's PersistentHashMap (implementations.immutableMap.PersistentHashMap)
// under the short name the ordered set uses; reads through the served map (see app.collections.PersistentMapBase);
// c() is its size.
package app.collections.map;

import app.collections.PersistentMapBase;
import app.collections.TrieNode;

public final class ImmutableHashMap extends PersistentMapBase {
    public static final ImmutableHashMap EMPTY = new ImmutableHashMap(TrieNode.EMPTY, 0);

    public ImmutableHashMap(TrieNode root, int size) {
        super(root, size);
    }

    public int c() {
        return size;
    }
}
