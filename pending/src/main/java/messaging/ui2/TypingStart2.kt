/*
 * Event that carries only a conversation id; equality, hash code and text form all depend on that
 * id alone, so two instances for one conversation compare equal.
 */
package messaging.ui2

import app.events.ClientEvent

class TypingStart(val conversationId: String) : ClientEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TypingStart) {
            return false
        }
        if (conversationId != other.conversationId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return conversationId.hashCode()
    }

    override fun toString(): String {
        return "TypingStart(conversationId=$conversationId)"
    }
}
