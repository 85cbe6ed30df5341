package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("form")
data class FormPayload(
    val formId: String,

    val fields: List<Field>,

    val blockChatInput: Boolean? = false,

    ) :
    BaseContent(
        ContentType.FORM
    ) {

    /**
     * Mirrors blockChatInput, so a JSON null there makes this null rather than false.
     */
    override val suppressed: Boolean?
        get() = blockChatInput

}
