/*
 * Records the outcome of an attachment download in the conversation download store and turns it
 * into the next action. Variant 0 treats request.status as a success, marks the message with
 * SentStatus and opens the downloaded file. Any other variant treats it as a failure, marks it
 * with DownloadFailedPayload and refreshes the conversation. Each branch casts request.status, so
 * the variant must match the status subtype or a ClassCastException is thrown.
 */
package requests

import app.actions.OpenAttachmentFromFile
import app.actions.RefreshConversationResult
import app.actions.UpdateDownloadStatusAction
import attachment.DownloadAttachmentFailed
import attachment.DownloadAttachmentSuccess
import conversations.ConversationsService
import handlers.PredictionHandler
import app.model.DownloadFailedPayload
import app.model.SentStatus
import app.conversation.state.AlreadyLoggedInResultType

internal class RequestSubmitLambda(
    val services: PredictionHandler,
    val request: UpdateDownloadStatusAction,
    val variant: Int,
) {
    suspend fun invoke(): Any = when (variant) {
        0 -> {
            val success = request.status as DownloadAttachmentSuccess
            val fileName = success.fileName
            val messageId = success.messageId
            val conversationId = success.conversationId
            val conversation = (services.conversations as ConversationsService).downloadStore
                .sendDownloadStatus(fileName, SentStatus(), messageId, conversationId)
            // The file comes from the status, but the conversation id comes from the conversation
            // returned by the store, not from the status.
            OpenAttachmentFromFile((request.status as DownloadAttachmentSuccess).file, conversation.id)
        }

        else -> {
            val failure = request.status as DownloadAttachmentFailed
            val fileName = failure.fileName
            val messageId = failure.messageId
            val conversationId = failure.conversationId
            val conversation = (services.conversations as ConversationsService).downloadStore
                .sendDownloadStatus(fileName, DownloadFailedPayload(), messageId, conversationId)
            // The returned conversation is wrapped as the refreshed result, with false and null
            // passed through unchanged.
            RefreshConversationResult(AlreadyLoggedInResultType(conversation), false, null)
        }
    }
}
