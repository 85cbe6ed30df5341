// Stand-in for media3's AudioCapabilities factory (ExoPlayer, compiled into the app; its AAR is not on
// this build's class path): the encodings and channel count that the routed device, or else plain PCM
// stereo, can play.
package audio.playback

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFormat

object DeviceStateFactory {
    data class Capabilities(val encodings: List<Int>, val maxChannelCount: Int)

    private val DEFAULT = Capabilities(listOf(AudioFormat.ENCODING_PCM_16BIT), 2)

    @JvmStatic
    fun create(context: Context, attributes: AudioAttributes?, device: AudioDeviceInfo?): Capabilities {
        if (device == null || !device.isSink) return DEFAULT
        val encodings = device.encodings.toList().ifEmpty { DEFAULT.encodings }.sorted()
        val channels = device.channelCounts.maxOrNull() ?: DEFAULT.maxChannelCount
        return Capabilities(encodings, channels)
    }
}
