package app.actions

import app.conversation.state.OperationResult

/**
 * pendingPushToken is nullable and travels with the user creation result.
 */
data class CreateUserResult(
    val result:OperationResult,
    val pendingPushToken:String?
):ConversationEvent()
