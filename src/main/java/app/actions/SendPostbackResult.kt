/*
 * An event that carries the OperationResult of sending a postback, as a ConversationEvent.
 */
package app.actions

import app.conversation.state.OperationResult

data class SendPostbackResult(
    val result: OperationResult,
):ConversationEvent()
