// Stand-in for a compiled lambda under its shrunk name (kind 11): a file store's watch ends, its listener leaves
// its directory's observer (dh.c_2 registration), which stops watching once it has none.
// Library: AndroidX DataStore (served; its internals are not public).
package b1

class r_2(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val registration = target as dh.c_2
        synchronized(k4.t0_2.b) {
            val observer = k4.t0_2.c[registration.a as String] ?: return
            observer.a.remove(registration.b)
            if (observer.a.isEmpty()) {
                k4.t0_2.c.remove(registration.a)
                observer.stopWatching()
            }
        }
    }
}
