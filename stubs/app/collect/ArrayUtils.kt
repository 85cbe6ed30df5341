// Stand-in for media3's Util (ExoPlayer, compiled into the app; its AAR is not on this build's class
// path): the array and time helpers the code calls.
package app.collect

object ArrayUtils {
    /** Whether [items] holds an element equal to [item]. */
    @JvmStatic
    fun contains(items: Array<out Any?>, item: Any?): Boolean = items.any { it == item }

    /** The duration in microseconds of [frames] frames at [sampleRate]. */
    @JvmStatic
    fun framesToDurationUs(sampleRate: Int, frames: Long): Long = frames * 1_000_000L / sampleRate

    /** Microseconds to milliseconds; the unset sentinel stays unset. */
    @JvmStatic
    fun usToMs(us: Long): Long = if (us == -9223372036854775807L) us else us / 1000
}
