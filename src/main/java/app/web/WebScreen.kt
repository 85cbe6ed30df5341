package app.web

import android.net.Uri

/** A link tapped in a web page: its address, and another one it may be shown under. */
class LinkTarget(val uri: Uri?, val alternateUri: Uri? = null)

/** A web page's screen; [callbacks] hear the links it opens. */
class WebScreen(val callbacks: Callbacks = Callbacks()) {
    class Callbacks(val onUrlOpened: ((String) -> Unit)? = null)
}
