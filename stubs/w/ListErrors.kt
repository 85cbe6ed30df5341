// Stand-in for a collections library's error helpers.
// Library: not named by the first commit; no use of it tells which library it is.
package w

object ListErrors {
    @JvmStatic
    fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
