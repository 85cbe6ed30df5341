// Stand-in for ExoPlayer's HLS media playlist bundle (compiled into the app; not on this class path): loads its
// playlist now or once a pending load is due.
package media.tracker

import android.net.Uri

class PlaylistBundle(@JvmField val uri: Uri) {
    @JvmField
    var loadPending = false

    @JvmField
    val loaded = mutableListOf<Uri>()

    fun refresh(now: Boolean) {
        if (now) load(uri) else loadPending = true
    }

    fun load(uri: Uri) {
        loaded.add(uri)
    }
}
