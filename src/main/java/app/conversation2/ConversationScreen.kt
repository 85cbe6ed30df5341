/*
 * A list destination that carries the id of the conversation to open.
 */
package app.conversation2

internal data class ConversationScreen(val conversationId: String) : ConversationsListDestination
