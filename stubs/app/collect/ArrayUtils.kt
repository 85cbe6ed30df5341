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

    /** Whether [encoding] is linear PCM (16-bit, 8-bit, float, 24/32-bit and big-endian 16-bit). */
    @JvmStatic
    fun isPcm(encoding: Int): Boolean = encoding in intArrayOf(2, 3, 4, 21, 22, 0x10000000, 0x20000000, 0x50000000)

    /** The media duration that [us] of playout covers at [speed]. */
    @JvmStatic
    fun multiplyBySpeed(us: Long, speed: Float): Long = if (speed == 1f) us else Math.round(us.toDouble() * speed)

    /** The playout duration of [us] of media at [speed]. */
    @JvmStatic
    fun divideBySpeed(us: Long, speed: Float): Long = if (speed == 1f) us else Math.round(us.toDouble() / speed)

    /** [value] * [multiplier] / [divisor], rounded as [mode] says. */
    @JvmStatic
    fun scaleLong(value: Long, multiplier: Long, divisor: Long, mode: java.math.RoundingMode): Long =
        java.math.BigDecimal.valueOf(value).multiply(java.math.BigDecimal.valueOf(multiplier))
            .divide(java.math.BigDecimal.valueOf(divisor), 0, mode).toLong()

    @JvmStatic
    fun microsToMillis(us: Long): Long = usToMs(us)

    @JvmStatic
    fun millisToMicros(ms: Long): Long = if (ms == -9223372036854775807L) ms else ms * 1000

    /** Moves the items in [from, to) of [items] so that they start at [newFrom]. */
    @JvmStatic
    fun <T> moveItems(from: Int, to: Int, newFrom: Int, items: MutableList<T>) {
        val moved = ArrayList(items.subList(from, to))
        items.subList(from, to).clear()
        items.addAll(newFrom, moved)
    }
}
