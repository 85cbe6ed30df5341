// Stands in for kotlinx.collections.immutable's TrieNode (implementations.immutableMap.TrieNode, as Compose runtime
// copies it) under the name the code uses; hands on to the served library: a node holds one served persistent
// hash map, which does its own hashing, so update's hash and shift are not needed.
package app.collections;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.PersistentMap;

import app.trie.NodeUpdate;

public final class TrieNode {
    public static final TrieNode EMPTY = new TrieNode(ExtensionsKt.<Object, Object>persistentHashMapOf());

    final PersistentMap<Object, Object> map;

    private TrieNode(PersistentMap<Object, Object> map) {
        this.map = map;
    }

    /** A node with [key] set to [value], or null when the key already holds that very value. */
    public NodeUpdate update(Object key, int hash, int shift, Object value) {
        PersistentMap<Object, Object> next = map.put(key, value);
        return next == map ? null : new NodeUpdate(new TrieNode(next), next.size() - map.size());
    }
}
