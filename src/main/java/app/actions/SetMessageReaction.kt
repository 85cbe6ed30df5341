/*
 * Action that pairs a conversation id with a message; its text form is labelled PrepareMessage.
 */
package app.actions

import app.model.Message2

data class SetMessageReaction(val conversationId: String, val message: Message2) : Action() {
    /**
     * Message hash first; e.g. hashes 2 and 5 give 2*31+5 = 67.
     */
    override fun hashCode(): Int = message.hashCode() * 31 + conversationId.hashCode()

    override fun toString(): String = "PrepareMessage(message=$message, conversationId=$conversationId)"
}
