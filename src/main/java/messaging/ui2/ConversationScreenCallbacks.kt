package messaging.ui2

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/** A conversation screen's callback; [kind] picks it. Kind 2: retrying "load more" loads older messages again. */
class ConversationScreenCallbacks(val view: ConversationScreenView, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> RenderingMapper(view, 5)(true)
        }
    }
}
