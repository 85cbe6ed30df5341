// Stand-ins for media3's audio sink pieces (ExoPlayer, compiled into the app; not on this class path) that the audio
// position tracker names: the timestamp poller it makes, the sink whose event handler hears a position
// discontinuity, and that event.
package audio.playback

import android.media.AudioTrack
import app.launch.TaggedHolder

class AudioTimestampPoller(@JvmField val audioTrack: AudioTrack, @JvmField val listener: TaggedHolder)

class AudioSinkHost(@JvmField val eventHandler: EventHandler)

class EventHandler {
    /** The events posted, in order. */
    @JvmField val events = ArrayList<Any>()

    fun post(what: Int, event: Any) {
        events.add(event)
    }
}

class PositionDiscontinuityEvent(@JvmField val systemTimeMs: Long)
