/*
 * An event that carries the OperationResult of removing a conversation, as a ConversationEvent.
 */
package app.actions

import app.conversation.state.OperationResult

data class ConversationRemovedResult(
    val result: OperationResult
): ConversationEvent()
