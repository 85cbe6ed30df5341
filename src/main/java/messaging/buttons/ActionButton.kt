package messaging.buttons

import messaging.cells.ActionState
import messaging.cells.WebViewSize

/**
 * A button under a message: its [text], and for links and web views the [uri] it opens (web views
 * also [fallbackUri] and [size]); postbacks carry [payload]. [type] names the action kind.
 */
data class ActionButton(
    val text: String,
    val uri: String? = null,
    val fallbackUri: String? = null,
    val type: String? = null,
    val size: WebViewSize? = null,
    val state: ActionState = ActionState.ACTIVE,
    val payload: String? = null,
)
