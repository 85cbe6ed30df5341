/*
 * Declares form content, serialized by FormPayloadSerializer, whose nullable blockChatInput flag
 * is reported as its suppressed state.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = FormPayloadSerializer::class)
@SerialName("form")
data class FormPayload(
    val formId: String,

    val fields: List<Field>,

    val blockChatInput: Boolean? = false,

    ) :
    BaseContent(
        ContentType.FORM
    ) {

    override fun getSuppressed(): Boolean? = blockChatInput

}
