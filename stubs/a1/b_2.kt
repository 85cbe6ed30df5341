// Stand-in for a compiled lambda under its shrunk name (kind 7): removes a window layout callback from a tracker's
// backend (s8.b_2, t8.a_2) once its watch ends.
// Library: AndroidX WindowManager (not served here).
package a1

class b_2(private val kind: Int, private val tracker: Any?, private val callback: Any?) : () -> Unit {
    override fun invoke() = ((tracker as s8.b_2).e as t8.a_2).b(callback)
}
