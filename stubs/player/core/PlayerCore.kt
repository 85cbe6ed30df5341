// Stand-ins for ExoPlayer's player core (compiled into the app; not on this class path) as far as the merged
// runnable reads it: the playback info, the playlist timeline and its entries, the media period queue items,
// the listener events it sends, and the player that applies a playback info update.
package player.core

import mediautil.ListenerEvent
import player.base.PendingEvent
import player.base.Timeline
import player.source.PeriodKey

class PlaybackInfo(@JvmField val timeline: Timeline, @JvmField val periodKey: PeriodKey, @JvmField val contentPosition: Long) {
    @JvmField
    val position = contentPosition
}

/** The playlist's timeline: one timeline per playlist entry. */
class PlaylistTimeline(@JvmField val timelines: Array<Timeline>) : Timeline() {
    override fun isEmpty() = timelines.all { it.isEmpty() }

    override fun getPeriod(periodIndex: Int, period: Period): Period = timelines[periodIndex].getPeriod(0, period)
}

class SegmentEntry(@JvmField var timeline: Timeline)

class SegmentQueue

class SegmentState

class EventMarker

/** Tells a listener of a pending event. */
class PendingEventCallback(@JvmField val event: PendingEvent) : ListenerEvent {
    fun interface Listener {
        fun onPendingEvent(event: PendingEvent)
    }

    override fun invoke(listener: Any?) = (listener as Listener).onPendingEvent(event)
}

/** The player: its entries, its current playback info and the counters of unacknowledged operations. */
abstract class CoreComponents(@JvmField var playbackInfo: PlaybackInfo, @JvmField val segments: List<SegmentEntry>) {
    @JvmField
    var pendingCount = 0

    @JvmField
    var seekPosition = 0

    @JvmField
    var hasPendingSeek = false

    @JvmField
    var currentIndex = 0

    @JvmField
    var startPosition = 0L

    @JvmField
    val period = Timeline.Period()

    abstract fun currentWindowIndex(): Int

    abstract fun updatePlaybackInfo(info: PlaybackInfo, timelineChangeReason: Int, positionDiscontinuity: Boolean,
        discontinuityReason: Int, discontinuityPositionMs: Long, oldWindowIndex: Int, repeatCurrentItem: Boolean)
}
