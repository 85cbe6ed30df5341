// Stands in for kotlinx.collections.immutable's TrieNode.ModificationResult (implementations.immutableMap, as
// Compose runtime copies it): the new root node and how the size changed.
package app.trie;

public final class NodeUpdate {
    public final Object node;
    public final int sizeDelta;

    public NodeUpdate(Object node, int sizeDelta) {
        this.node = node;
        this.sizeDelta = sizeDelta;
    }
}
