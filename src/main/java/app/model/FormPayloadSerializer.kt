/*
 * Maps FormPayload to and from a private Form mirror, whose generated serializer does the wire
 * work; each field element goes through FieldElementSerializer.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Serializer of [FormPayload]: the form's id, its fields and whether it blocks the chat input. */
object FormPayloadSerializer : KSerializer<FormPayload> {
    /**
     * When decoding, a missing blockChatInput becomes false, while an explicit null stays null.
     */
    @Serializable
    @SerialName("form")
    private class Form(
        val formId: String,
        val fields: List<@Serializable(with = FieldElementSerializer::class) Field>,
        val blockChatInput: Boolean? = false,
    )

    /**
     * Reusing Form's descriptor keeps the serial name and element list the same as what serialize
     * writes.
     */
    override val descriptor: SerialDescriptor = Form.serializer().descriptor

    override fun serialize(encoder: Encoder, value: FormPayload) =
        encoder.encodeSerializableValue(Form.serializer(), Form(value.formId, value.fields, value.blockChatInput))

    override fun deserialize(decoder: Decoder): FormPayload =
        decoder.decodeSerializableValue(Form.serializer()).let { FormPayload(it.formId, it.fields, it.blockChatInput) }
}
