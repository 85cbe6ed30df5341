/*
 * An event that carries the OperationResult of adding a conversation, as a ConversationEvent.
 */
package app.actions

import app.conversation.state.OperationResult

data class ConversationAddedResult(
    val result: OperationResult
):ConversationEvent()
