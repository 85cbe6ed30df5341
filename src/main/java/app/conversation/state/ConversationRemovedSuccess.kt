/*
 * Event carrying the id of a conversation that was removed successfully.
 */
package app.conversation.state

data class ConversationRemovedSuccess(val conversationId: String) : ChatEvent()
