/*
 * A TypingEvent subtype whose only data is a conversation id.
 */
package messaging.ui2

data class TypingStop(
    val conversationId: String,
) : TypingEvent()
