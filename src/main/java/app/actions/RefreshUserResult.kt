/*
 * An event that carries the OperationResult of a user refresh, along with an optional persisted
 * Conversation.
 */
package app.actions

import app.conversation.state.OperationResult
import app.model.Conversation

data class RefreshUserResult(
    val result:OperationResult,
    val persistedConversation:Conversation?
):ConversationEvent()
