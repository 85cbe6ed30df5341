// Stand-in for a media player's configuration value (count, factor, flag).
// Library: ExoPlayer (media3: served, but not on this class path).
package t5

class Config(val count: Int, val factor: Float, val flag: Boolean)
