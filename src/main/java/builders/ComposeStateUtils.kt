package builders

import app.files.FileState

/**
 * The builder several renderings share: a callback and a state, read back by the rendering's
 * constructor. [kind] names the rendering and picks the defaults; kind 27 is a file cell (does
 * nothing on click, shows an empty file).
 */
class ComposeStateUtils(val kind: Int) {
    var callback: Any? = null
    var state: Any? = null

    init {
        when (kind) {
            27 -> {
                callback = {}
                state = FileState("", 0L, 0, 0, 0, null)
            }
        }
    }
}
