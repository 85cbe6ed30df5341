// Stand-ins for media3's audio sink listener and its player side (ExoPlayer, compiled into the app; not on this
// class path) as the routing-changed runnable reads them: the device monitor whose routed device it updates.
package audio.playback

interface OutputListener

class PlayerController {
    @JvmField
    var deviceMonitor: DeviceMonitorState? = null
}
