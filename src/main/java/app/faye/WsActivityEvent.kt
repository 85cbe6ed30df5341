/*
 * An activity event as received over the socket, with role, type and data required and appUserId
 * optional, encoded and decoded through WsActivityEventSerializer.
 */
package app.faye

import kotlinx.serialization.Serializable

@Serializable(with = WsActivityEventSerializer::class)
internal data class WsActivityEvent(
    val role: String,
    val type: String,
    val appUserId: String? = null,
    val data: ActivityEventData
) {
    override fun toString(): String =
        "WsActivityEventDto(role=$role, type=$type, appUserId=$appUserId, data=$data)"
}
