package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A routing event of a conversation: queued for an agent, assigned to one, or routing cleared. */
@Serializable
enum class ConversationRoutingType {
    @SerialName("queued") CONVERSATION_ROUTING_QUEUED,
    @SerialName("assigned") CONVERSATION_ROUTING_ASSIGNED,
    @SerialName("cleared") CONVERSATION_ROUTING_CLEARED,
}
