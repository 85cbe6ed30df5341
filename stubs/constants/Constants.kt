// Stand-in for a static value of a library under the shrunk package constants: the list's item binder reads it
// only for its effect. The first commit shows nothing more of which class it is.
package constants

object Constants {
    @JvmField
    val value: Int = 0
}
