/*
 * Action applying a new status and optional metadata to a conversation.
 */
package app.actions

import app.model.ConversationStatus

internal data class ConversationUpdate(
    val conversationId: String,
    val status: ConversationStatus,
    val metadata: Map<String, Any>?
) : Action()
