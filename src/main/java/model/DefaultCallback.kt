package model

/**
 * The conversation screen's default callbacks without arguments: its defaults ([messaging.ui2.ScreenDefaults]) start
 * with these, which do nothing until the screen's user sets its own ([kind] tells them apart).
 */
class DefaultCallback(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
