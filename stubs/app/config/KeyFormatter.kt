// Stand-in for a library's key-and-value formatter that a function reference calls.
package app.config

fun interface KeyFormatter {
    fun combine(key: String, value: String): String
}
