// Stand-in for Compose runtime's snapshot globals under their short name (Compose is not on the class path):
// the lock c, the global write observers i, each called with the state object written, the global snapshot j
// (h: the states written in it since it last advanced) and a, which advances it.
package u0

object l {
    @JvmField val c = Any()
    @JvmField val i: MutableList<(Any?) -> Unit> = ArrayList()
    @JvmField val j = GlobalSnapshot()

    class GlobalSnapshot {
        @JvmField var h: Modified? = null
    }

    /** The states written; h tells whether there are any. */
    class Modified : HashSet<Any?>() {
        fun h() = isNotEmpty()
    }

    /** Advances the global snapshot: what was written in it is applied, and it starts again with nothing written. */
    fun a() {
        synchronized(c) { j.h = null }
    }
}
