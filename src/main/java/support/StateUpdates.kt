package support

import app.conversation2.ConversationsListScreenState
import app.conversation2.ConversationsListState

/** Changes of the conversations list's screen state its bodies make by name. */
internal object StateUpdates {
    fun withStatus(state: ConversationsListScreenState, status: ConversationsListState) = state.copy(conversationsListState = status)
}
