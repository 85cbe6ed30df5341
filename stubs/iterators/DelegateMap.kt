// Stand-in for the collection library's int-keyed sparse array as the list's item binder reads it (a delegate by
// view type); hands on to the served androidx.collection.SparseArrayCompat.
package iterators

import androidx.collection.SparseArrayCompat

open class DelegateMap : SparseArrayCompat<Any?>()
