// Stands in for the collection library's array map as the index iterator reads it (size, keyAt, valueAt,
// removeAt); hands on to the served androidx.collection.SimpleArrayMap.
package iterators

import androidx.collection.SimpleArrayMap

open class ItemList : SimpleArrayMap<Any?, Any?>() {
    val size: Int
        get() = size()
}
