package app.render2

import interaction.ChannelSender

/**
 * A clickable's state that its gesture handlers read and update: [R] enabled, [S] the click action, [sender]
 * where its press interactions go.
 */
class GestureState(@JvmField var R: Boolean = true, @JvmField var S: () -> Unit = {}) {
    var sender: ChannelSender? = null
    val enabled: Boolean get() = R
}

/** The names `app.render.SwitchLambda` id 21 and the press code give the clickable. */
typealias q_2 = GestureState
typealias HostScope = GestureState
