package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a message body ([BaseContent]); UNSUPPORTED stands for a kind this SDK does not show. */
@Serializable
enum class ContentType {
    @SerialName("text") TEXT,
    @SerialName("file") FILE,
    @SerialName("form") FORM,
    @SerialName("formResponse") FORM_RESPONSE,
    @SerialName("carousel") CAROUSEL,
    @SerialName("image") IMAGE,
    @SerialName("unsupported") UNSUPPORTED,
}
