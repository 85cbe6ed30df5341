package app.conversation.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** A field of a submitted form; [type] names the kind of field ("text", ...). */
@Serializable
abstract class MessageContent(@Transient val type: String = "")
