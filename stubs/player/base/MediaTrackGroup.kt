// Stand-in for a media player's TrackGroup.
package player.base

class MediaTrackGroup
