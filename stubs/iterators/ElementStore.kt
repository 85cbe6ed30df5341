// Stands in for the collection library's array set as the index iterator reads it: its elements array,
// its size and removal by index.
// Library: androidx.collection's ArraySet (served; its slot arrays are internal).
package iterators

class ElementStore(vararg initial: Any?) {
    var elements: Array<Any?> = arrayOf(*initial)
    var size: Int = initial.size

    fun removeAt(index: Int): Any? {
        if (index !in 0 until size) throw IndexOutOfBoundsException("index $index, size $size")
        val old = elements[index]
        System.arraycopy(elements, index + 1, elements, index, size - index - 1)
        elements[--size] = null
        return old
    }
}
