/*
 * Event carrying a conversation whose state has just been updated.
 */
package app.conversation.state

import app.model.Conversation

data class ConversationUpdated(val conversation: Conversation) : ChatEvent()
