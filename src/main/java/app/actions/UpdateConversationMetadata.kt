/*
 * Action setting metadata, which may be null, on the given conversation.
 */
package app.actions

internal data class UpdateConversationMetadata(val metadata: Map<String, Any>?, val conversationId: String) : Action()
