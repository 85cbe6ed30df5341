package ui.conversation.extension

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

/** A tap on one of the extension's buttons: kind 0 closes the extension, 1 retries loading its page. */
class ButtonClickCallback(private val view: ConversationExtensionView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) view.config.onCloseRequest() else view.config.onRetry()
    }
}
