// Stand-in for the fetch cache library's set-up object, whose flag util.LazyValueSupplier reads only to load it.
// Library: not named by the first commit; no use of it tells which library it is.
package setup

object Setup {
    @JvmField
    val flag: Boolean = false
}
