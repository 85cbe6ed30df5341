/*
 * Event reporting that removing a conversation failed, along with its cause.
 */
package app.conversation.state

data class ConversationRemovedFailure(val cause: Throwable) : ChatEvent()
