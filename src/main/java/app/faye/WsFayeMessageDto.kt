/*
 * Decoded message envelope: type and conversation must be present, while message and activity may
 * be absent.
 */
package app.faye

import app.conversation.dto.MessageDto
import kotlinx.serialization.Serializable

@Serializable
internal data class WsFayeMessageDto(
    val type: String,
    val conversation: WsConversationDto,
    val message: MessageDto? = null,
    val activity: WsActivityEvent? = null
)
