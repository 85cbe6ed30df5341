// Stand-in for a collections library's hash map of header values by name.
package nc

class HeaderMap : LinkedHashMap<String, HeaderValues>() {
    companion object {
        @JvmStatic
        fun create() = HeaderMap()
    }
}
