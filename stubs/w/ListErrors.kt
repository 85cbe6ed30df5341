// Stand-in for a collections library's error helpers.
package w

object ListErrors {
    @JvmStatic
    fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
