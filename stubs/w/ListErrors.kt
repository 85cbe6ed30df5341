// Stand-in for a collections library's error helpers.
// Library: androidx.collection (served), whose list index check (as in MutableLongList.addAll) is not public.
package w

object ListErrors {
    @JvmStatic
    fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
