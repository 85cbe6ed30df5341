// Stand-in for ExoPlayer's PlaybackInfoUpdate (compiled into the app; not on this class path): how many
// operations it acknowledges and the discontinuity it reports.
package player.update

class InfoUpdate(
    @JvmField val info: Any?,
    @JvmField val count: Int,
    @JvmField val hasDiscontinuity: Boolean,
    @JvmField val seekPosition: Int,
)
