package app.conversation.dto

import kotlinx.serialization.Serializable

/** The body of a message the user sends; subclasses are told apart by their serial name ("text", ...). */
@Serializable
internal abstract class MessagePayload {
    abstract val role: String
    abstract val metadata: Map<String, String>?
    abstract val payload: String?
}
