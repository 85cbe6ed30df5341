// Stand-in for a media player's configuration value (count, factor, flag).
package t5

class Config(val count: Int, val factor: Float, val flag: Boolean)
