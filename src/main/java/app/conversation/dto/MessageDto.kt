/*
 * Holds one conversation message. It has five required values (id, authorId, role, received and
 * type), and every other field is nullable, covering text, media, location, actions, items and
 * form content.
 */
package app.conversation.dto

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so the generated serializer expects every key to be present
 * unless the format's configuration relaxes this.
 */
@Serializable
internal data class MessageDto(
    val id: String,
    val authorId: String,
    val role: String,
    val subroles: List<String>?,
    val name: String?,
    val avatarUrl: String?,
    val received: Double,
    val type: String,
    val text: String?,
    val textFallback: String?,
    val altText: String?,
    val payload: String?,
    val metadata: Map<String, String>?,
    val mediaUrl: String?,
    val mediaType: String?,
    val mediaSize: Long?,
    val coordinates: Coordinates?,
    val location: LocationDto?,
    val actions: List<MessageActionDto>?,
    val items: List<MessageItemDto>?,
    val displaySettings: DisplaySettingsDto?,
    val blockChatInput: Boolean?,
    val fields: List<MessageFormFieldDto>?,
    val quotedMessageId: String?,
    val source: MessageSourceDto?,
    val attachmentId: String?,
    val htmlText: String?
)

/** A message as the realtime connection delivers it, under the short name GuideArticleCoroutine case 18 uses. */
internal typealias d1_2 = MessageDto
