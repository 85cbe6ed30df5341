// Stand-ins for media3's RTSP client pieces (compiled into the app; not on this class path) as the merged params
// builder reads them: the session client and its listener, the session description and its media, the
// playback range, the media period with its track loaders, and the source whose timeline it refreshes. A plain
// stand-in of a media player's core: loaders record what they start and load nothing.
package rtsp

import android.net.Uri
import android.os.Handler
import media.ParserException

/** The session's listener: told of failures; [period] is the media period it prepares. */
open class SessionListener(val period: Any?) {
    var failure: String? = null

    open fun onFailure(message: String, cause: Throwable?) {
        failure = message
    }
}

open class SessionClient(val uri: Uri, val listener: SessionListener) {
    var state = 0
    var isPausePending = false
    var pendingSeekPositionUs = -9223372036854775807L
    var tracksPrepared = false
    var playbackStartMs = -1L

    open fun startPlayback(offsetMs: Long) {
        playbackStartMs = offsetMs
    }
}

class SessionTiming

class RtpMap(val mediaEncoding: String)

class MediaDescription(val rtpMap: RtpMap)

class SessionDescription(val attributes: Map<String, String>, val mediaDescriptions: List<MediaDescription>)

/** A playback range in normal play time (`npt=START-[END]`), in milliseconds; an open end is unset. */
class TimeRange(val startTimeMs: Long, val endTimeMs: Long) {
    companion object {
        @JvmField
        val DEFAULT = TimeRange(0, -9223372036854775807L)

        @JvmStatic
        @Throws(ParserException::class)
        fun parse(value: String): TimeRange {
            val match = Regex("npt=([\\d.]+|now)-([\\d.]*)").matchEntire(value.trim()) ?: throw ParserException(value)
            val start = match.groupValues[1].let { if (it == "now") 0L else (it.toDouble() * 1000).toLong() }
            val end = match.groupValues[2].let { if (it.isEmpty()) -9223372036854775807L else (it.toDouble() * 1000).toLong() }
            if (end != -9223372036854775807L && end < start) throw ParserException(value)
            return TimeRange(start, end)
        }
    }
}

class MediaTrack(val timing: SessionTiming, val description: MediaDescription, val uri: Uri)

class Loader {
    val started = ArrayList<Any?>()

    fun startLoading(loadable: Any?, callback: Any?, retryCount: Int) {
        started.add(loadable)
    }
}

class LoadInfo(val loadable: Any?)

class TrackLoader(val period: MediaPeriod, val track: MediaTrack, val trackIndex: Int, loaderFactory: Any?) {
    val loadInfo = LoadInfo(track)
    val loader = Loader()
}

class SourceListener(val source: Any?)

open class MediaPeriod(val handler: Handler, val sourceListener: SourceListener) {
    val trackLoaders = ArrayList<TrackLoader>()
    var loaderFactory: Any? = null
    var loaderCallback: Any? = null
    var tracksEnded = false

    open fun onTracksEnded() {
        tracksEnded = true
    }
}

open class MediaSource {
    var durationUs = -9223372036854775807L
    var isSeekable = false
    var isLive = true
    var isPlaceholder = true
    var timelineRefreshes = 0

    open fun refreshTimeline() {
        timelineRefreshes++
    }
}
