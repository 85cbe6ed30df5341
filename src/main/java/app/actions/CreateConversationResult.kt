package app.actions

import app.conversation.state.OperationResult
import app.model.User

/**
 * Carries the User with the result, and that User is never null.
 */
data class CreateConversationResult(
    val result: OperationResult,
    val user: User,
):ConversationEvent()
