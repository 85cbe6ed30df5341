/*
 * An event that carries the OperationResult that goes with a user's access being revoked.
 */
package app.actions

import app.conversation.state.OperationResult

data class UserAccessRevoked(
    val result: OperationResult
): ConversationEvent()
