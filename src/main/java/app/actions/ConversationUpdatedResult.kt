/*
 * An event that carries the OperationResult of updating a conversation, as a ConversationEvent.
 */
package app.actions

import app.conversation.state.OperationResult

data class ConversationUpdatedResult(
    val result: OperationResult
): ConversationEvent()
