package action

import app.model.Conversation
import app.model.ConversationStatus

/** Rules of the conversation screen that depend on the conversation alone. */
object ConversationUtils {
    /** The composer shows while the conversation is active. */
    fun shouldShowComposer(conversation: Conversation) = conversation.status == ConversationStatus.ACTIVE
}
