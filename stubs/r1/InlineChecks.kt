// Stand-in for Compose's inline precondition helpers.
package r1

object InlineChecks {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
