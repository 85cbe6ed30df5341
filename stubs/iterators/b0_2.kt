// Stands in for androidx.collection's MutableScatterMap as the code calls it under its short name:
// l = set, g = get, j = remove, f = slot of a key (bit-inverted when the slot is new), b/c = the
// key and value arrays.
package iterators

class b0_2(initialCapacity: Int = 6) {
    @JvmField var b: Array<Any?> = arrayOfNulls(maxOf(initialCapacity, 1))
    @JvmField var c: Array<Any?> = arrayOfNulls(maxOf(initialCapacity, 1))
    var size: Int = 0
        private set

    private fun indexOf(key: Any?): Int {
        for (i in 0 until size) if (b[i] == key) return i
        return -1
    }

    fun f(key: Any?): Int {
        val found = indexOf(key)
        if (found >= 0) return found
        if (size == b.size) {
            b = b.copyOf(size * 2)
            c = c.copyOf(size * 2)
        }
        b[size] = key
        return (size++).inv()
    }

    fun g(key: Any?): Any? {
        val i = indexOf(key)
        return if (i < 0) null else c[i]
    }

    fun l(key: Any?, value: Any?) {
        var i = f(key)
        if (i < 0) i = i.inv()
        b[i] = key
        c[i] = value
    }

    fun j(key: Any?): Any? {
        val i = indexOf(key)
        if (i < 0) return null
        val old = c[i]
        System.arraycopy(b, i + 1, b, i, size - i - 1)
        System.arraycopy(c, i + 1, c, i, size - i - 1)
        size--
        b[size] = null
        c[size] = null
        return old
    }
}
