/*
 * An event that carries the OperationResult of fetching a wait time, as a ConversationEvent.
 */
package app.actions

import app.conversation.state.OperationResult

data class FetchWaitTimeResult(
    val result:OperationResult
):ConversationEvent()
