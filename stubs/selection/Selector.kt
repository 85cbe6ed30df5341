// Stand-in for media3's DefaultTrackSelector (ExoPlayer, compiled into the app; not on this class path):
// the lock and the parameters the audio capabilities callback reads.
package selection

class Selector(@JvmField var settings: Any?) {
    @JvmField val lock = Any()
}
