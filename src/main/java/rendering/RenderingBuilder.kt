package rendering

/** The builder of a banner's rendering (kind 22): its two buttons' clicks and its state, read back by the rendering. */
class RenderingBuilder(val kind: Int) {
    var onPrimaryClick: Any? = null
    var onSecondaryClick: Any? = null
    var state: Any? = null
}
