package form

/**
 * The conversation screen's default one-argument callbacks: its defaults ([messaging.ui2.ScreenDefaults]) start with
 * these, which do nothing until the screen's user sets its own ([kind] tells them apart).
 */
class DefaultHandler(val kind: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) = Unit
}
