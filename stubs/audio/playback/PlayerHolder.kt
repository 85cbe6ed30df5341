// Stand-ins for media3's MediaCodecAudioRenderer (its event dispatcher) and the audio-sink-error runnable it posts
// to the dispatcher's handler (ExoPlayer, compiled into the app; not on this class path), as TaggedHolder's sink-error
// body reads them.
package audio.playback

import playback.ComponentHolder

class PlayerHolder(@JvmField val eventDispatcher: ComponentHolder)

class ErrorTask(private val dispatcher: ComponentHolder, private val error: Exception?, private val kind: Int) : Runnable {
    override fun run() {
        dispatcher.events.add(listOf(kind, error))
    }
}
