// Stand-in for a provider interface (a library compiled into the app) under its short name: get() makes the value.
// ie.c_2 is Dagger's Provider, ie.a_2.a its DoubleCheck (a provider that makes its value once).
// Library: not named by the first commit; no use of it tells which library it is.
package ie

interface b_2 {
    fun get(): Any?
}
