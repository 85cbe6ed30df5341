/*
 * Exception for a failed initialization that passes a fixed message and code 1 to
 * ConversationException and keeps the given cause; equality, hash code and string form depend only
 * on that cause, so two instances with null causes are equal.
 */
package app.bootstrap

import app.conversation.state.ConversationException

class FailedToInitializeException(
    override val cause: Throwable?,
) : ConversationException("Zendesk failed to initialize.", 1) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FailedToInitializeException) {
            return false
        }
        return cause == other.cause
    }

    override fun hashCode(): Int = cause?.hashCode() ?: 0

    override fun toString(): String = "FailedToInitialize(cause=$cause)"
}
