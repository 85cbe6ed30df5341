/*
 * Event carrying an updated message and its conversation's id.
 */
package app.conversation.state

import app.model.Message

data class MessageUpdated(val message: Message, val conversationId: String) : ChatEvent()
