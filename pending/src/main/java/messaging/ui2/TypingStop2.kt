/*
 * Data class event that carries only a conversation id.
 */
package messaging.ui2

import events.Event

data class TypingStop(val conversationId: String) : Event()
