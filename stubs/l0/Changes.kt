// Stand-ins for Compose runtime's change recording pieces (Compose is not on the class path) under their shrunk
// names: a_2 a list of recorded changes, i0_2 the source of a parent's trace (d: the entries for a child at a line).
package l0

class a_2 {
    @JvmField val changes = ArrayList<Any?>()
}

fun interface i0_2 {
    fun d(line: Int?): List<*>
}
