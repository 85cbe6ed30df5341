package requests

import app.conversations2.ConversationStore
import app.model.MessageStatus

/** The cache's message with [messageId] gets [status] for its attachment [fileName]: the cache's `updateAttachmentName`. */
internal suspend fun ConversationStore.sendDownloadStatus(fileName: String, status: MessageStatus, messageId: String, conversationId: String?) =
    updateAttachmentName(fileName, status, messageId, conversationId)
