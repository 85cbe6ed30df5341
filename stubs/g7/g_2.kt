// Stand-in for a callback interface of a library compiled into the app, under its short name.
package g7

interface g_2 {
    fun g(root: Int, prefilledVars: Any?)
}
