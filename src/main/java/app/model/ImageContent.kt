/*
 * Image message content: text, remote and local locations, media type and size, plus optional
 * actions, attachment id, HTML and alt text; it reports ContentType.IMAGE and is encoded by
 * ImageContentSerializer.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ImageContentSerializer::class)
@SerialName("image")
data class ImageContent(
    val text: String,
    val mediaUrl: String,
    val localUri: String?,
    val mediaType: String,
    val mediaSize: Long,
    val actions: List<FormAction>? = null,
    val attachmentId: String?,
    val htmlText: String? = null,
    val altText: String? = null,
    val sourceType: SourceType = SourceType.BOT,
    val blockChatInput: Boolean? = false
) : BaseContent(ContentType.IMAGE) {
    /**
     * Suppression follows blockChatInput, which defaults to false and can be null.
     */
    override fun getSuppressed(): Boolean? = blockChatInput

    override fun toString(): String {
        return "Image(text=$text, mediaUrl=$mediaUrl, localUri=$localUri, mediaType=$mediaType, " +
            "mediaSize=$mediaSize, actions=$actions, attachmentId=$attachmentId, htmlText=$htmlText, " +
            "altText=$altText, sourceType=$sourceType, blockChatInput=$blockChatInput)"
    }
}
