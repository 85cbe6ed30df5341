// Stand-in for AndroidX's SparseArrayCompat under its shrunk name, as the message log's adapter keeps its delegates by
// view type (i: size, c: get, d: put and the keys, e: value at an index); hands on to the served one.
package v

import androidx.collection.SparseArrayCompat

class k0_2(initialCapacity: Int) : SparseArrayCompat<Any?>(initialCapacity) {
    val i: Int get() = size()

    val d: IntArray get() = IntArray(size()) { keyAt(it) }

    fun c(key: Int): Any? = get(key)

    fun d(key: Int, value: Any?) = put(key, value)

    fun e(index: Int): Any? = valueAt(index)
}
