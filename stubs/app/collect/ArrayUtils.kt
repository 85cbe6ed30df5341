// Stand-in for media3's Util (ExoPlayer, compiled into the app; its AAR is not on this build's class
// path): the array helpers the code calls.
package app.collect

object ArrayUtils {
    /** Whether [items] holds an element equal to [item]. */
    @JvmStatic
    fun contains(items: Array<out Any?>, item: Any?): Boolean = items.any { it == item }
}
