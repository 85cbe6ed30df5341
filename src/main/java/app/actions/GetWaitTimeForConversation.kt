/*
 * An action that asks for the wait time of the conversation with the given id.
 */
package app.actions

data class GetWaitTimeForConversation(
    val conversationId: String,
):Action()
