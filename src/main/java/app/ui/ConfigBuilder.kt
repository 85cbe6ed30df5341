package app.ui

import app.imageviewer.ImageViewerState

/**
 * The builder of a screen's config: a callback and a state, read back by the config's
 * constructor. [kind] names the config and picks the defaults; kind 23 is the image viewer's
 * (dismiss does nothing, no image).
 */
class ConfigBuilder(val kind: Int) {
    var callback: Any? = null
    var state: Any? = null

    init {
        when (kind) {
            23 -> {
                callback = {}
                state = ImageViewerState(null, null, null, null, null, null, null)
            }
        }
    }
}
