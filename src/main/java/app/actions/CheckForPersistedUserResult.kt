/*
 * Result of a persisted-user check, with the user (possibly null), outcome and client id.
 */
package app.actions

import app.conversation.state.AlreadyLoggedInResultType
import app.model.User

internal data class CheckForPersistedUserResult(val user: User?, val result: AlreadyLoggedInResultType, val clientId: String) : ConversationEvent()
