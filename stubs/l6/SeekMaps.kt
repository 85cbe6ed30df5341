// Stand-ins for ExoPlayer's SeekMap, SeekMap.Unseekable and DataSpec (compiled into the app; not on this class
// path) under their short names.
package l6

interface c0_2 {
    fun getDurationUs(): Long

    fun isSeekable(): Boolean
}

class t_2(private val durationUs: Long) : c0_2 {
    override fun getDurationUs() = durationUs

    override fun isSeekable() = false
}

class q_2(@JvmField val uri: android.net.Uri)
