package app.conversation.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An action of a message as the server sends it; [type] says which of the optional keys it uses. */
@Serializable
internal data class MessageActionDto(
    @SerialName("_id") val id: String,
    val type: String,
    val text: String? = null,
    val uri: String? = null,
    val fallback: String? = null,
    val payload: String? = null,
    val iconUrl: String? = null,
    val size: String? = null,
    val default: Boolean? = null,
    val state: String? = null,
    val metadata: Map<String, String>? = null,
)

/** An item of a carousel message as the server sends it. */
@Serializable
internal data class MessageItemDto(
    val title: String,
    val description: String? = null,
    val actions: List<MessageActionDto> = emptyList(),
    val size: String? = null,
    val metadata: Map<String, String>? = null,
    val mediaUrl: String? = null,
    val mediaType: String? = null,
)

/** A field of a form or form response as the server sends it; [type] is text, email or select. */
@Serializable
internal data class MessageFormFieldDto(
    @SerialName("_id") val id: String,
    val type: String,
    val name: String,
    val label: String,
    val placeholder: String? = null,
    val minSize: Int? = null,
    val maxSize: Int? = null,
    val text: String? = null,
    val email: String? = null,
    val options: List<MessageFieldOptionDto>? = null,
    val selectSize: Int? = null,
    val select: List<MessageFieldOptionDto>? = null,
)
