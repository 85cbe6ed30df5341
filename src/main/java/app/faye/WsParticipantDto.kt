package app.faye

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The current user's participation in a conversation as a realtime "conversation:update" event
 * carries it: when they last read.
 */
@Serializable
internal data class WsParticipantDto(
    @SerialName("_id") val id: String? = null,
    val appUserId: String? = null,
    val lastRead: Double? = null,
)
