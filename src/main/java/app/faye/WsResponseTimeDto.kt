package app.faye

import kotlinx.serialization.Serializable

/** Expected response time of a conversation's agents, as sent over the realtime connection. */
@Serializable(with = WsResponseTimeDtoSerializer::class)
internal data class WsResponseTimeDto(val upper: Long, val lower: Long)
