// Stand-in for a media3 analytics event (ExoPlayer, compiled into the app) under its shrunk name: the event
// time's serial, the output and the render time.
package app.handler

class b_2(@JvmField val serial: Int, @JvmField val output: Any?, @JvmField val renderTimeMs: Long)
