package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a conversation; PERSONAL is one between the user and the business. */
@Serializable
enum class ConversationType {
    @SerialName("personal") PERSONAL,
}
