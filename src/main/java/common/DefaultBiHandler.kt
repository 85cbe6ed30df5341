package common

/**
 * The conversation screen's default two-argument callbacks: its defaults ([messaging.ui2.ScreenDefaults]) start with
 * these, which do nothing until the screen's user sets its own ([kind] tells them apart).
 */
class DefaultBiHandler(val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) = Unit
}
