// Stand-ins for ExoPlayer's HLS playlist tracker (compiled into the app; not on this class path): a loaded
// playlist, the loader and its callbacks, and the tracker's per-URL media playlist bundles.
package media.playlist

import android.net.Uri
import media.tracker.PlaylistBundle

class PlaylistInfo(@JvmField val uri: Uri)

class PlaylistLoader(@JvmField val callbacks: Callbacks) {
    class Callbacks(@JvmField val target: Any?)
}

class PlaylistTracker {
    class State {
        @JvmField
        val bundles = HashMap<Uri, PlaylistBundle>()
    }

    @JvmField
    val state = State()
}
