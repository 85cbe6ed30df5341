// Stand-in for a media player's TrackGroupArray.
// Library: ExoPlayer (media3: served, but not on this class path).
package d6

import player.base.MediaTrackGroup

class MediaTrackGroups(private val groups: Array<MediaTrackGroup?>) {
    val length: Int get() = groups.size

    fun get(index: Int): MediaTrackGroup? = groups[index]
}
