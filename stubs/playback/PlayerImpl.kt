// Stand-ins for ExoPlayer's player implementation (compiled into the app; not on this class path) as the merged
// base player casts itself to it: its playback info, playlist holders, shuffle order, internal player and the
// masking helpers, the playlist timeline and the move message sent to the internal player.
package playback

import android.os.Handler
import player.base.TimelineWindow

interface CoreComponents {
    val playbackInfo: PlayerInfo
    val mediaSourceHolders: MutableList<Any?>
    var pendingOperationAcks: Int
    var shuffleOrder: Any?
    val internalPlayer: InternalPlayer

    fun getPlaybackState(): Int

    fun getPlayWhenReady(): Boolean

    fun verifyApplicationThread()

    fun getCurrentTimeline(): WindowTimeline

    fun getCurrentWindowIndex(): Int

    fun maskTimelineAndPosition(info: PlayerInfo, timeline: WindowTimeline, periodPosition: Any?): PlayerInfo

    fun getPeriodPositionAfterTimelineChanged(oldTimeline: WindowTimeline, newTimeline: WindowTimeline, windowIndex: Int, contentPositionMs: Long): Any?

    fun getCurrentWindowIndexInternal(info: PlayerInfo): Int

    fun getContentPositionInternal(info: PlayerInfo): Long

    fun updatePlaybackInfo(info: PlayerInfo, timelineChangeReason: Int, positionDiscontinuity: Boolean, discontinuityReason: Int,
        discontinuityPositionMs: Long, oldMaskingWindowIndex: Int, repeatCurrentItem: Boolean)
}

class PlayerInfo(@JvmField val playbackSuppressionReason: Int)

class InternalPlayer(@JvmField val handler: Handler)

abstract class WindowTimeline {
    abstract fun isEmpty(): Boolean

    abstract fun getWindow(windowIndex: Int, window: TimelineWindow, defaultPositionProjectionUs: Long): TimelineWindow
}

/** The playlist's timeline: one window per holder. */
class PlaylistTimeline(@JvmField val holders: List<Any?>, @JvmField val shuffleOrder: Any?) : WindowTimeline() {
    override fun isEmpty() = holders.isEmpty()

    override fun getWindow(windowIndex: Int, window: TimelineWindow, defaultPositionProjectionUs: Long) = window
}

class MoveMediaItemsMessage(@JvmField val fromIndex: Int, @JvmField val toIndex: Int, @JvmField val newFromIndex: Int, @JvmField val shuffleOrder: Any?)
