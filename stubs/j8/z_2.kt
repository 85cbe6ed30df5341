// Stand-in for a media3 listener event (ExoPlayer, compiled into the app) under its shrunk name; [kind] 11 is
// the first rendered frame.
package j8

class z_2(@JvmField val kind: Int)
