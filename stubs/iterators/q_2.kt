// Stand-in for androidx.collection's LruCache under its shrunk name (Compose's text layout cache), the served one.
package iterators

typealias q_2 = androidx.collection.LruCache<Any, Any>
