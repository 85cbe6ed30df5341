// Stand-in for Compose's modifier node traversal. Compose's layout tree is not rebuilt: a node has no ancestors
// and nothing to invalidate.
package app.node

object NodeTraversal {
    fun visitAncestors(node: Any, visitor: (Any?) -> Boolean) {}

    fun invalidate(node: Any) {}
}
