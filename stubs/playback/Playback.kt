// Stand-in for media3's DefaultAudioSink pieces (ExoPlayer, compiled into the app; not on this class path)
// that its AudioTrack stream callbacks read: the output (sink), its stream event, configuration, state, the
// listener and the renderer (ResultWrapper) it notifies, and the runnables posted to the renderer's handler.
package playback

import android.os.Handler
import java.util.concurrent.atomic.AtomicInteger

class OutputConfig(@JvmField val bufferSize: Int, @JvmField val id: Int = 0)

class OutputState(@JvmField val config: OutputConfig, @JvmField val frameSize: Int)

class AudioTrackHost(@JvmField val track: android.media.AudioTrack)

class SinkListener(@JvmField val owner: Any)

class PlaybackEvent(@JvmField val output: AudioOutput, @JvmField val config: OutputConfig)

class OutputRef(@JvmField val output: AudioOutput)

fun interface StateCallback {
    fun notifyChanged()
}

class ComponentHolder(@JvmField val handler: Handler?) {
    /** What the posted callbacks handed on: buffer underruns and released tracks. */
    @JvmField val events = ArrayList<Any>()
}

class ResultWrapper(@JvmField val componentHolder: ComponentHolder, @JvmField val stateCallback: StateCallback?) {
    @JvmField val lock = Any()
    @JvmField var capabilitiesListener: Any? = null
}

/** A released track's identity. */
class Connection

class CallbackHolder private constructor(private val holder: ComponentHolder, private val event: Any) : Runnable {
    /** An underrun: the buffer size, its duration in ms and the ms since the last write. */
    constructor(holder: ComponentHolder, bufferSize: Int, durationMs: Long, elapsed: Long) :
        this(holder, listOf(bufferSize, durationMs, elapsed))

    /** A released track ([kind] 3). */
    constructor(holder: ComponentHolder, connection: Connection, kind: Int) : this(holder, listOf(kind, connection))

    override fun run() {
        holder.events.add(event)
    }
}
