// Stand-in for a media player's TrackGroup.
// Library: ExoPlayer (media3: served, but not on this class path).
package player.base

class MediaTrackGroup
