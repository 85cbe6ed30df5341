// Stand-in for kotlinx.coroutines' DisposableHandle under its shrunk name: a is the served dispose.
package ch

fun interface p0_2 : kotlinx.coroutines.DisposableHandle {
    fun a()

    override fun dispose() = a()
}
