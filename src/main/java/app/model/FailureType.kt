package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Why sending a message failed ([FailedContent]). */
@Serializable
enum class FailureType {
    @SerialName("unknown") UNKNOWN,
}
