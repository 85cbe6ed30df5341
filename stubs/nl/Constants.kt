// Stand-in for a value that the app's lazy value factory reads only for its effect.
package nl

object Constants {
    @JvmField
    val value: Any? = null
}
