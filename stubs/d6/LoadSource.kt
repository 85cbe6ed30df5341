// Stand-in for a media player's SequenceableLoader.
// Library: ExoPlayer (media3: served, but not on this class path).
package d6

interface LoadSource
