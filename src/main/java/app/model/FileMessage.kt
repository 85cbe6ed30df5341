package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A file message body: the file's URL, type and size, with a caption. */
@Serializable(with = FileSerializer::class)
@SerialName("file")
data class FileMessage(
    val text: String,
    val altText: String,
    val mediaUrl: String,
    val mediaType: String,
    val mediaSize: Long,
    val attachmentId: String?,
    val sourceType: SourceType = SourceType.BOT,
    val blockChatInput: Boolean? = false,
    /** The file's copy on the device, while it is being uploaded; null for a file from the server. */
    val localUri: String? = null,
) : BaseContent(ContentType.FILE) {
    override fun getSuppressed(): Boolean? = blockChatInput
}
