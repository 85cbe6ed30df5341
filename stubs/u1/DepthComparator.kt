// Stand-in for Compose's depth comparator: shallower nodes first, then by identity.
package u1

class DepthComparator private constructor() : Comparator<Node> {
    override fun compare(a: Node, b: Node): Int {
        val byDepth = a.depth.compareTo(b.depth)
        return if (byDepth != 0) byDepth else System.identityHashCode(a).compareTo(System.identityHashCode(b))
    }

    companion object {
        @JvmField
        val INSTANCE = DepthComparator()
    }
}
