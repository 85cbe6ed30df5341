package messaging.ui2

import app.conversation3.ConversationScreen

/**
 * The answer to a permission the attach menu asked for on [screen]: granted, [kind] 2 opens the camera and 3 the
 * document picker; denied, the screen shows its notice (whose action leads to the app's settings).
 */
class PermissionResultHandler(private val screen: ConversationScreen, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        when {
            !granted -> (screen.conversationScreenViewModel as ConversationViewModel).dispatchAction(ShowDeniedPermission)
            kind == 2 -> screen.launchCamera()
            else -> screen.launchDocumentPicker()
        }
    }
}
