// Stand-in for a library's key-and-value formatter that a function reference calls.
// Library: not named by the first commit; no use of it tells which library it is.
package app.config

fun interface KeyFormatter {
    fun combine(key: String, value: String): String
}
