/*
 * Chat event pairing a message with the id of its conversation.
 */
package app.conversation.state

import app.model.Message2

data class UserServedByAgent(val message: Message2, val conversationId: String) : ChatEvent()
