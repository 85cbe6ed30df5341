// Stand-ins for kotlinx.collections.immutable's small persistent vector and its builder under their shrunk names
// (the library's internals, compiled into the app): an immutable list over one array, and a builder that collects
// elements and builds one.
package vector

import app.collection.ItemList
import app.collection.ItemListBuilder

class SmallItemVector<E>(@JvmField val buffer: Array<E>) : java.util.AbstractList<Any?>(), ItemList {
    override val size: Int get() = buffer.size

    override fun get(index: Int): Any? = buffer[index]

    fun builder(): ItemVectorBuilder<E> = ItemVectorBuilder<E>().also { it.addAll(buffer) }

    companion object {
        @JvmField
        val EMPTY = SmallItemVector<Any?>(arrayOf())
    }
}

class ItemVectorBuilder<E> : ArrayList<E>(), ItemListBuilder {
    fun build(): ItemList = SmallItemVector<Any?>(toArray())
}
