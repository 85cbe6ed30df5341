// Stand-in for ExoPlayer's analytics pieces (compiled into the app; not on this class path) that the merged
// handler's listener events read and fill: the event time, the playback-stats listener's counters and the listener.
package analytics

import format.TrackFormat

class EventTime

interface PlaybackListener

open class MetricsListener : PlaybackListener {
    @JvmField
    var trackFormat: TrackFormat? = null

    @JvmField
    var droppedFrames = 0

    @JvmField
    var playedFrames = 0

    @JvmField
    var loadDataType = 0
}
