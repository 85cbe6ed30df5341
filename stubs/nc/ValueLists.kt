// Stand-in for a collections library's list builders.
package nc

object ValueLists {
    @JvmStatic
    fun newBuilder(expectedSize: Int) = HeaderValues(expectedSize)
}
