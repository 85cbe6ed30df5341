package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where a conversation stands in routing to an agent; UNKNOWN when the server has not said. */
@Serializable
enum class RoutingStatus {
    @SerialName("unknown") UNKNOWN,
    @SerialName("queued") QUEUED,
    @SerialName("assigned") ASSIGNED,
}
