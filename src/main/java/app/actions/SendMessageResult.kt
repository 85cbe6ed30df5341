/*
 * An event that carries the OperationResult of sending a message to a conversation, along with an
 * optional message and an optional Conversation.
 */
package app.actions

import app.conversation.state.OperationResult
import app.model.Conversation
import app.model.Message2

data class SendMessageResult(
    val result: OperationResult,
    val conversationId: String,
    val message: Message2?,
    val conversation: Conversation?,
):ConversationEvent()
