/*
 * Event with a proactive message outcome; by default it asks for no refresh.
 */
package app.actions

import app.conversation.state.OperationResult

internal data class ProactiveMessageReferral(val result: OperationResult, val shouldRefresh: Boolean = false) : ConversationEvent()
