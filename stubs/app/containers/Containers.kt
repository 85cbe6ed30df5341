// Stand-ins for Compose runtime containers: the registry of released nodes, and a set over a scatter set's
// slots (elements and their one-byte-per-slot metadata words).
package app.containers

class NodeRegistry {
    val nodes = mutableListOf<Any>()

    fun record(node: Any) {
        nodes.add(node)
    }
}

class WrappedSet<E>(val backing: Backing) : AbstractSet<E>() {
    class Backing(val elements: Array<Any?>, val metadata: LongArray)

    override val size: Int
        get() = iterator().asSequence().count()

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<E> = backing.elements.indices
        .filter { (backing.metadata[it shr 3] shr ((it and 7) shl 3) and 0xffL) < 128L }
        .map { backing.elements[it] as E }
        .iterator()
}
