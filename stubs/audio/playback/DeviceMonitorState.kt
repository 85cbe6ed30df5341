// Stand-in for media3's AudioCapabilitiesReceiver (ExoPlayer, compiled into the app; its AAR is not on
// this build's class path): the context (mode), audio attributes (format) and routed device it tracks,
// and update(), which keeps new capabilities and tells the listener when they change.
package audio.playback

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo

class DeviceMonitorState(
    @JvmField val mode: Context,
    @JvmField var format: AudioAttributes?,
    @JvmField var device: AudioDeviceInfo?,
    private val listener: (DeviceStateFactory.Capabilities) -> Unit,
) {
    /** The names the routing-changed runnable reads: [mode], [format] and [device]. */
    val context get() = mode

    val attributes get() = format

    var routedDevice by ::device

    var capabilities: DeviceStateFactory.Capabilities? = null
        private set

    fun update(newCapabilities: DeviceStateFactory.Capabilities) {
        if (newCapabilities == capabilities) return
        capabilities = newCapabilities
        listener(newCapabilities)
    }
}
