// Stand-in for the fetch cache library's set-up object, whose flag util.LazyValueSupplier reads only to load it.
package setup

object Setup {
    @JvmField
    val flag: Boolean = false
}
