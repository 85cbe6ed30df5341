package app.model

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/** A participant of a conversation, with the time they last read it. */
@Serializable
data class ConversationMember(
    val id: String,
    @Contextual val lastReadAt: Date? = null,
    val timestamp: Double? = null,
)
