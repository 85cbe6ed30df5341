// Stand-ins for ExoPlayer's Player commands and Timeline.Window (compiled into the app; not on this class path) as
// the merged base player implements and reads them.
package player.base

import sourceinfo.MediaSourceInfo

interface PlayerCommands {
    val isPlaying: Boolean

    fun isCurrentWindowLive(): Boolean

    fun isCurrentWindowDynamic(): Boolean

    fun onChildSourceInfo(mediaSourceInfo: MediaSourceInfo?, topMediaSource: Any?)

    fun moveMediaItem(currentIndex: Int, newIndex: Int)
}

class TimelineWindow {
    @JvmField
    var live = false

    @JvmField
    var isDynamic = false

    fun isLive(): Boolean = live
}
