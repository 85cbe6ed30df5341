/*
 * Typing event that carries the id of the conversation where typing started.
 */
package messaging.ui2

data class TypingStart(val conversationId: String) : TypingEvent()
