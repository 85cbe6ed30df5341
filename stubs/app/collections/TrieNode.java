// Stands in for the persistent hash map's trie node (kotlinx.collections.immutable, inside Compose
// runtime): a 32-way hash trie that is never changed in place; update returns a new path or null when
// nothing changed. Keys with equal hashes share a leaf chain.
package app.collections;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.trie.NodeUpdate;

public final class TrieNode {
    public static final TrieNode EMPTY = new TrieNode(new Object[32]);

    private static final class Leaf {
        final Object key;
        final Object value;
        final int hash;
        final Leaf next;

        Leaf(Object key, Object value, int hash, Leaf next) {
            this.key = key;
            this.value = value;
            this.hash = hash;
            this.next = next;
        }
    }

    private final Object[] slots;

    private TrieNode(Object[] slots) {
        this.slots = slots;
    }

    private TrieNode with(int index, Object slot) {
        Object[] copy = slots.clone();
        copy[index] = slot;
        return new TrieNode(copy);
    }

    public NodeUpdate update(Object key, int hash, int shift, Object value) {
        int index = (hash >>> shift) & 31;
        Object slot = slots[index];
        if (slot == null) {
            return new NodeUpdate(with(index, new Leaf(key, value, hash, null)), 1);
        }
        if (slot instanceof TrieNode) {
            NodeUpdate inner = ((TrieNode) slot).update(key, hash, shift + 5, value);
            return inner == null ? null : new NodeUpdate(with(index, inner.node), inner.sizeDelta);
        }
        Leaf leaf = (Leaf) slot;
        if (leaf.hash != hash) {
            // Two hashes that differ part here at a deeper level.
            TrieNode child = new TrieNode(new Object[32]);
            child.slots[(leaf.hash >>> (shift + 5)) & 31] = leaf;
            NodeUpdate inner = child.update(key, hash, shift + 5, value);
            return new NodeUpdate(with(index, inner.node), inner.sizeDelta);
        }
        for (Leaf l = leaf; l != null; l = l.next) {
            if (Objects.equals(l.key, key)) {
                if (l.value == value) {
                    return null;
                }
                Leaf chain = null;
                for (Leaf m = leaf; m != null; m = m.next) {
                    chain = new Leaf(m.key, m == l ? value : m.value, hash, chain);
                }
                return new NodeUpdate(with(index, chain), 0);
            }
        }
        return new NodeUpdate(with(index, new Leaf(key, value, hash, leaf)), 1);
    }

    private Leaf find(Object key, int hash, int shift) {
        Object slot = slots[(hash >>> shift) & 31];
        if (slot instanceof TrieNode) {
            return ((TrieNode) slot).find(key, hash, shift + 5);
        }
        for (Leaf l = (Leaf) slot; l != null; l = l.next) {
            if (l.hash == hash && Objects.equals(l.key, key)) {
                return l;
            }
        }
        return null;
    }

    public boolean containsKey(Object key, int hash, int shift) {
        return find(key, hash, shift) != null;
    }

    public Object get(Object key, int hash, int shift) {
        Leaf l = find(key, hash, shift);
        return l == null ? null : l.value;
    }

    public void collect(List<Map.Entry<Object, Object>> out) {
        for (Object slot : slots) {
            if (slot instanceof TrieNode) {
                ((TrieNode) slot).collect(out);
            } else {
                for (Leaf l = (Leaf) slot; l != null; l = l.next) {
                    out.add(new AbstractMap.SimpleImmutableEntry<>(l.key, l.value));
                }
            }
        }
    }
}
