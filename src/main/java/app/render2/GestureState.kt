package app.render2

/** A clickable's state that its gesture handlers read and update: [R] enabled, [S] the click action. */
class GestureState(@JvmField var R: Boolean = true, @JvmField var S: () -> Unit = {}) {
    var pressed = false
}

/** The name `app.render.SwitchLambda` id 21 gives the clickable. */
typealias q_2 = GestureState
