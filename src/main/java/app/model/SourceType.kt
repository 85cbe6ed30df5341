package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Who produced a message body; message bodies default to BOT. */
@Serializable
enum class SourceType {
    @SerialName("bot") BOT,
}
