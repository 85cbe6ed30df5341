/*
 * Status reported when an attachment download succeeds, holding the downloaded file and its
 * message and conversation identifiers.
 */
package attachment

import java.io.File
import core.DownloadStatus

data class DownloadAttachmentSuccess(
    val file: File,
    val fileName: String,
    val messageId: String,
    val conversationId: String
) : DownloadStatus(15)
