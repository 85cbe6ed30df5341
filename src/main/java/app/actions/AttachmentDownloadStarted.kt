/*
 * Event reporting that an attachment download began for a conversation.
 */
package app.actions

import app.model.Conversation

internal data class AttachmentDownloadStarted(val conversation: Conversation) : ConversationEvent()
