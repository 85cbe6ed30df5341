/*
 * Holds the optional payload of a realtime activity event. Every field defaults to null, so any
 * subset of them may be absent from the JSON.
 */
package app.faye

import kotlinx.serialization.Serializable

@Serializable
internal data class ActivityEventData(
    val name: String? = null,
    val avatarUrl: String? = null,
    val lastRead: Double? = null,
    val responseTime: WsResponseTimeDto? = null,
    val queuePosition: Long? = null,
    val lowestQueuePosition: Long? = null,
) {
    /**
     * The text is labelled WsActivityEventDataDto rather than with the class name.
     */
    override fun toString(): String =
        "WsActivityEventDataDto(name=$name, avatarUrl=$avatarUrl, lastRead=$lastRead, " +
            "responseTime=$responseTime, queuePosition=$queuePosition, lowestQueuePosition=$lowestQueuePosition)"
}
