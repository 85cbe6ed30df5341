package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Who produced a message body; message bodies default to BOT. */
@Serializable
enum class SourceType {
    @SerialName("bot") BOT,
    @SerialName("quick_reply") QUICK_REPLY,
    @SerialName("input_field") INPUT_FIELD,
    ;

    companion object {
        /** The source named by a message's source type; any other type counts as [BOT]. */
        fun fromType(type: String): SourceType = entries.firstOrNull { it.name.equals(type, ignoreCase = true) } ?: BOT
    }
}
