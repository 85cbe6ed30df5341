/*
 * An action that asks for a conversation's messages from before the given timestamp.
 */
package app.actions

data class LoadMoreMessages(
    val conversationId: String,
    val beforeTimestamp: Double
):Action()
