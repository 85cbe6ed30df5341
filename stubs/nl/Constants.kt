// Stand-in for a static value of a library under the shrunk package nl (the coroutine code reads nl.a_2.a the same
// way): ModuleInitializer id 1 reads it only for its effect. The first commit shows nothing more of which class it is.
package nl

object Constants {
    @JvmField
    val value: Any? = null
}

/** The same static value under the name the coroutine code reads (nl.a_2.a). */
object a_2 {
    @JvmField
    val a: Any? = null
}
