package rendering

import app.banner.ButtonBannerState

/** The builder of a banner's rendering (kind 22): its two buttons' clicks and its state, read back by the rendering. */
class RenderingBuilder(val kind: Int) {
    var onPrimaryClick: Any? = null
    var onSecondaryClick: Any? = null
    var state: Any? = null

    /** The message log's name of the primary click. */
    var onViewClicked: Any?
        get() = onPrimaryClick
        set(value) {
            onPrimaryClick = value
        }

    /** The conversation screen's name of the secondary click (the banner's close button). */
    var onViewDismissed: Any?
        get() = onSecondaryClick
        set(value) {
            onSecondaryClick = value
        }

    /** Replaces the state with [update] applied to it. */
    fun updateState(update: (ButtonBannerState?) -> Any?) {
        state = update(state as ButtonBannerState?)
    }
}
