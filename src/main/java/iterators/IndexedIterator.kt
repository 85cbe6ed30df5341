/*
 * Walks an ItemList's keys or values, or an ElementStore's elements, by position; size is captured
 * once and shrinks only through this iterator's own remove.
 */
package iterators

/** Iterates by index over an [ItemList] (mode 0: keys, mode 1: values) or an [ElementStore] (mode 2). */
class IndexedIterator(var size: Int) : MutableIterator<Any?> {
    var index: Int = 0
    /**
     * True only between next() and remove(), so each returned element can be removed at most once.
     */
    var field: Boolean = false
    var mode: Int = 0
    var store: Any? = null

    constructor(store: ElementStore) : this(store.size) {
        this.mode = 2
        this.store = store
    }

    constructor(src: ItemList, mode: Int) : this(src.size) {
        this.mode = mode
        store = src
    }

    override fun hasNext(): Boolean = index < size

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val i = index
        val next: Any?
        when (mode) {
            0 -> next = (store as ItemList).keyAt(i)

            1 -> next = (store as ItemList).valueAt(i)

            else -> next = (store as ElementStore).elements[i]
        }
        ++index
        field = true
        return next
    }

    override fun remove() {
        if (!field) throw IllegalStateException("Call next() before removing an element.")
        // Steps back onto the element just returned, so the later element shifted into its slot is
        // returned next: with size 3, two next() calls, then remove deletes slot 1, leaving index
        // 1 and size 2.
        --index
        when (mode) {
            0, 1 -> (store as ItemList).removeAt(index)
            else -> (store as ElementStore).removeAt(index)
        }
        --size
        field = false
    }
}
