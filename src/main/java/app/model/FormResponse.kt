package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/** The user's answers to a form, quoting the message that held the form. */
@Serializable(with = FormResponseSerializer::class)
@SerialName("formResponse")
data class FormResponse(
    val quotedMessageId: String,
    val fields: List<Field>,
) : BaseContent(ContentType.FORM_RESPONSE) {
    companion object {
        /** Element serializers in descriptor order (quotedMessageId, fields). */
        @JvmField
        val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { String.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FieldElementSerializer) },
        )
    }
}
