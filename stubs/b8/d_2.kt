// Stand-in for a factory interface of a library compiled into the app, under its short name: d() makes the value.
package b8

interface d_2 {
    fun d(): Any
}
