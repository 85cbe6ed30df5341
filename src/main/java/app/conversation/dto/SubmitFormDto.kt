package app.conversation.dto

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The body of a form reply: the answered fields ([TextDto2], [MessageFieldDto], [SelectFieldDto]) of form [formId]. */
@Serializable
@SerialName("formResponse")
internal data class SubmitFormDto(
    val type: String,
    override val metadata: Map<String, String>?,
    val deviceId: String?,
    val fields: List<@Polymorphic Any>,
    val formId: String,
) : MessagePayload() {
    override val role: String get() = type
    override val payload: String? get() = null
}

/** A text field of a form reply; the wire key of [id] is "_id". */
@Serializable
internal data class TextDto2(
    @SerialName("_id") val id: String,
    val name: String,
    val label: String,
    val text: String,
    val type: String = "text",
)

/** A select field of a form reply with its chosen options; the wire key of [id] is "_id". */
@Serializable
internal data class SelectFieldDto(
    @SerialName("_id") val id: String,
    val name: String,
    val label: String,
    @SerialName("select") val items: List<SendFieldSelectDto>,
    val type: String = "select",
)
