// Stand-in for Compose runtime's snapshot globals under their short name (Compose is not on the class path):
// the lock c and the global write observers i, each called with the state object written.
package u0

object l {
    @JvmField val c = Any()
    @JvmField val i: MutableList<(Any?) -> Unit> = ArrayList()
}
