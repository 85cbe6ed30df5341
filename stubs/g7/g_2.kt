// Stand-in for a callback interface of a library compiled into the app, under its short name.
// Library: not named by the first commit; no use of it tells which library it is.
package g7

interface g_2 {
    fun g(root: Int, prefilledVars: Any?)
}
