/*
 * Status reported when an attachment download fails, naming the file, message and conversation.
 */
package attachment

import core.DownloadStatus

data class DownloadAttachmentFailed(
    val fileName: String,
    val messageId: String,
    val conversationId: String
) : DownloadStatus(15)
