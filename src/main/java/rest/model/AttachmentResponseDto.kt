/*
 * Wraps the attachment list that a response carries under the article_attachments key.
 */
package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A body without that key decodes to null, not to an empty list.
 */
@Serializable
@SerialName("zendesk.guidekit.android.internal.rest.model.AttachmentResponseDto")
internal data class AttachmentResponseDto(
    @SerialName("article_attachments")
    val articleAttachments: List<AttachmentDto>? = null
)
