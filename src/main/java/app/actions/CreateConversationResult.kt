package app.actions

import app.conversation.state.OperationResult
import app.model.User

/**
 * Carries the User with the result, and that User is never null.
 */
data class CreateConversationResult(
    val result: OperationResult,
    val user: User,
):ConversationEvent() {
    /** The created conversation is fetched again when the user's list does not hold it yet. */
    val shouldRefresh: Boolean
        get() = ((result as? OperationResult.Success)?.value as? app.model.Conversation)?.let { c -> user.conversations.none { it.id == c.id } } ?: false
}
