package messaging.ui2

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/** The conversation screen's banner buttons: kind 1 dismisses the failed-postback banner, the others load older messages again. */
class ConversationScreenCallbacks(private val view: ConversationScreenView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) view.onAction(DismissPostbackErrorBanner) else view.messageLogView.onLoadMore()
    }
}
