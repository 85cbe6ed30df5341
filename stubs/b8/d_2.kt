// Stand-in for a factory interface of a library compiled into the app, under its short name: d() makes the value.
// Library: not named by the first commit; no use of it tells which library it is.
package b8

interface d_2 {
    fun d(): Any
}
