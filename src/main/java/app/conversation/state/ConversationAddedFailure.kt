/*
 * Event reporting that adding a conversation failed, along with its cause.
 */
package app.conversation.state

data class ConversationAddedFailure(val cause: Throwable) : ChatEvent()
