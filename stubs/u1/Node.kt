// Stand-in for a Compose layout node: its depth in the tree and whether it is attached.
package u1

open class Node(val depth: Int) {
    var attached = true

    fun isAttached(): Boolean = attached
}
