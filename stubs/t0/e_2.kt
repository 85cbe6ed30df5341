// Stand-in for a shrunk holder that SupportSerializerFactory's kind 27 reads only to have it initialised; its body is
// not in the sources, so it holds nothing.
// Library: not named by the first commit; no use of it tells which library it is.
package t0

object e_2 {
    @JvmField
    val a: Any? = null
}
