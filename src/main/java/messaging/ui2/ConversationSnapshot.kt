package messaging.ui2

import app.model.Conversation

/** A conversation as its screen shows it again: the conversation, the text left in its composer, and who the user is. */
data class ConversationSnapshot(val conversation: Conversation, val composerText: String, val currentUserId: String? = null)
