package app.render

import app.conversation.ConversationStateManager
import retrystate.ConversationState
import retrystate.RetryState

/** Whether the retry banner shows for a retry state: while the conversation or its deployment may be retried. */
internal class DerivedStateTransform(private val manager: ConversationStateManager) : suspend (ConversationState) -> Boolean {
    override suspend fun invoke(state: ConversationState): Boolean =
        manager.isRetryEnabled() && state is RetryState && (state.canRetryConversation || state.canRetryDeployment)
}
