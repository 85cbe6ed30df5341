/*
 * Chat event reporting that sending a message failed, with its thrown cause.
 */
package app.conversation.state

data class SendMessageFailed(val cause: Throwable) : ChatEvent()
