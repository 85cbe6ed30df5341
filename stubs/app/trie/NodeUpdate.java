// Stands in for the persistent hash map's modification result (kotlinx.collections.immutable, inside
// Compose runtime): the new root node and how the size changed.
package app.trie;

public final class NodeUpdate {
    public final Object node;
    public final int sizeDelta;

    public NodeUpdate(Object node, int sizeDelta) {
        this.node = node;
        this.sizeDelta = sizeDelta;
    }
}
