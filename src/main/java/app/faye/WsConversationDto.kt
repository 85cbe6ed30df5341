/*
 * Conversation part of a WsFayeMessageDto; every field defaults to null so absent keys still
 * decode, and metadata values need contextual serializers.
 */
package app.faye

import app.model.ConversationStatus
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class WsConversationDto(
    val id: String? = null,
    val appMakerLastRead: Double? = null,
    val status: ConversationStatus? = null,
    val metadata: Map<String, @Contextual Any?>? = null,
    val participant: WsParticipantDto? = null,
)
