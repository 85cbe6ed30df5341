package app.conversation.dto

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The body of a form reply: the answered fields ([TextDto2], [MessageFieldDto], [SelectFieldDto]) of form [formId]. */
@Serializable
@SerialName("formResponse")
internal data class SubmitFormDto(
    @SerialName("role") val type: String,
    override val metadata: Map<String, String>?,
    val deviceId: String?,
    val fields: List<@Polymorphic Any>,
    @SerialName("quotedMessageId") val formId: String,
) : MessagePayload() {
    override val role: String get() = type
    override val payload: String? get() = null
}

/** A text field of a form reply; the wire key of [id] is "_id". */
@Serializable
@SerialName("text")
internal data class TextDto2(
    @SerialName("_id") val id: String,
    val name: String,
    val label: String,
    val text: String,
)

/** A select field of a form reply with its chosen options; the wire key of [id] is "_id". */
@Serializable
@SerialName("select")
internal data class SelectFieldDto(
    @SerialName("_id") val id: String,
    val name: String,
    val label: String,
    @SerialName("select") val items: List<SendFieldSelectDto>,
)
