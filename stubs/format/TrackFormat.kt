// Stand-in for ExoPlayer's Format (compiled into the app; not on this class path): the handler only stores it.
package format

class TrackFormat
