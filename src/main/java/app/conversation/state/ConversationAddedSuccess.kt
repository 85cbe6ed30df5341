/*
 * Event carrying the conversation that was added successfully to the store.
 */
package app.conversation.state

import app.model.Conversation

data class ConversationAddedSuccess(val conversation: Conversation) : ChatEvent()
