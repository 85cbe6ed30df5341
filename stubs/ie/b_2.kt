// Stand-in for a provider interface (a library compiled into the app) under its short name: get() makes the value.
package ie

interface b_2 {
    fun get(): Any
}
