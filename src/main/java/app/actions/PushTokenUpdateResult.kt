/*
 * Event with the outcome of a push token update and the token sent.
 */
package app.actions

import app.conversation.state.OperationResult

internal data class PushTokenUpdateResult(val result: OperationResult, val pushToken: String) : ConversationEvent()
