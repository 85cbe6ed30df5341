package app.conversation2

import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView

/**
 * A tap on the conversations list screen [listView], chosen by [kind]: 0 the new-conversation button, 1 the retry of a
 * failed first load, any other the new-conversation error alert's dismissal.
 */
internal class ConversationsListClickLambda(private val listView: ConversationsListScreenView, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = when (kind) {
        0 -> listView.onCreateConversationClick()
        1 -> (listView.Q.onRetryClick as () -> Unit)()
        else -> listView.onDismissCreateConversationError()
    }
}
