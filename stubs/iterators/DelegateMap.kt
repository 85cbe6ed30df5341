// Stands in for AndroidX's SparseArrayCompat as the adapter-delegates manager keeps its delegates by view type:
// the served class.
package iterators

typealias DelegateMap = androidx.collection.SparseArrayCompat<Any?>
