package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a form field ([ActionPayload]). */
@Serializable
enum class FieldType {
    @SerialName("text") TEXT,
    @SerialName("email") EMAIL,
    @SerialName("select") SELECT,
}
