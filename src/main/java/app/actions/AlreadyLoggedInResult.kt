/*
 * Event carrying the outcome type of an already-logged-in check.
 */
package app.actions

import app.conversation.state.AlreadyLoggedInResultType

internal data class AlreadyLoggedInResult(val result: AlreadyLoggedInResultType) : ConversationEvent()
