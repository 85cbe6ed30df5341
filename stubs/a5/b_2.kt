// Stand-in for a listener interface of a library compiled into the app, under its short name, with the members
// app.platform.PlatformCompat overrides (a state, a position, an end).
// Library: not named by the first commit; no use of it tells which library it is.
package a5

interface b_2 {
    fun c(state: Int)

    fun k(registry: Long)

    fun e()
}
