/*
 * Describes one article attachment decoded from JSON with kotlinx.serialization, with snake_case
 * keys mapped to Kotlin properties through @SerialName.
 */
package rest.model

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only articleId and id lack defaults, so decoding fails when either key is absent, while every
 * other field falls back to null; both timestamps are read through DateAsLongSerializer.
 */
@Serializable
internal data class AttachmentDto(
    @SerialName("article_id")
    val articleId: Long,
    @SerialName("content_type")
    val contentType: String? = null,
    @SerialName("content_url")
    val contentUrl: String? = null,
    @Serializable(with = DateAsLongSerializer::class)
    @SerialName("created_at")
    val createdAt: Date? = null,
    @SerialName("display_file_name")
    val displayFileName: String? = null,
    @SerialName("file_name")
    val fileName: String? = null,
    @SerialName("relative_path")
    val relativePath: String? = null,
    @Serializable(with = DateAsLongSerializer::class)
    @SerialName("updated_at")
    val updatedAt: Date? = null,
    val id: Long,
    val inline: Boolean? = null,
    val size: Long? = null,
    val url: String? = null
)
