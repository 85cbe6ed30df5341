// Stands in for Guava's insertion-ordered hash map (com.google.common.collect.CompactHashMap, package-private) that an
// ImmutableListMultimap.Builder keeps its values by name in, inlined in TaggedDelegate.addHeader.
package nc

class HeaderMap : LinkedHashMap<String, HeaderValues>() {
    companion object {
        @JvmStatic
        fun create() = HeaderMap()
    }
}
