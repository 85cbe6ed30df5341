// Stand-in for a media3 helper (ExoPlayer's Util, compiled into the app) under its shrunk name.
package app.collect

object g0_2 {
    @JvmField
    val a_3: Any? = null

    /** Milliseconds to microseconds; the unset time stays unset. */
    @JvmStatic
    fun P(ms: Long): Long = if (ms == -9223372036854775807L) ms else ms * 1000
}
