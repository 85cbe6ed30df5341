// Stands in for AndroidX's SparseArrayCompat as the adapter-delegates manager keeps its delegates by view type:
// Android's SparseArray.
package iterators

typealias DelegateMap = android.util.SparseArray<Any?>
