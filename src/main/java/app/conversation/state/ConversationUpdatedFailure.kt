/*
 * Event reporting that updating a conversation failed, along with its cause.
 */
package app.conversation.state

data class ConversationUpdatedFailure(val cause: Throwable) : ChatEvent()
