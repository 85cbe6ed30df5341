/*
 * Event carrying a batch of messages loaded for one conversation.
 */
package app.conversation.state

import app.model.Message

data class LoadMoreMessages(val listOfMessages: List<Message>, val conversationId: String) : ChatEvent()
