/*
 * Action to create a conversation, with an optional proactive message id.
 */
package app.actions

internal data class CreateConversation(val proactiveMessageId: Int?) : Action()
