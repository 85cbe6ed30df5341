package app.actions

import app.conversation.state.OperationResult

/**
 * pendingPushToken is nullable and travels with the user creation result.
 */
data class CreateUserResult(
    val result:OperationResult,
    val pendingPushToken:String?
):ConversationEvent() {
    /** The created user, when the creation succeeded. */
    val user: app.model.User? get() = (result as? OperationResult.Success)?.value as? app.model.User
}
