/*
 * Event carrying a received message and its conversation's id.
 */
package app.conversation.state

import app.model.Message

data class MessageReceived(val message: Message, val conversationId: String) : ChatEvent()
