/*
 * Action to fetch the conversation with the given id.
 */
package app.actions

internal data class GetConversation(val conversationId: String) : Action()
