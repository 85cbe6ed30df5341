/*
 * Conversation event that holds one OperationResult.
 */
package app.actions

import app.conversation.state.OperationResult

data class GetProactiveMessage(val result: OperationResult) : ConversationEvent()
