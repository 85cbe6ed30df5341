/*
 * An event that carries the OperationResult of a conversation refresh, whether an agent served the
 * conversation, and the agent's first message, if any.
 */
package app.actions

import app.conversation.state.OperationResult
import app.model.Message2

data class RefreshConversationResult(
    val result:OperationResult,
    val wasServedByAgent: Boolean,
    val agentFirstMessage:Message2?,
):ConversationEvent()
