/*
 * Converts a ShareContent through a private serializable Form holding its id and metadata. The
 * descriptor and the wire shape are therefore Form's, under the serial name "share". Serializing
 * copies both fields into a Form, and deserializing copies them back out.
 */
package app.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Serializer of [ShareContent]: its id and metadata, whose values go through the module's contextual serializer. */
object ShareContentSerializer : KSerializer<ShareContent> {
    /**
     * When metadata is missing from the input, the Form falls back to an empty map, so a decoded
     * ShareContent gets an empty map rather than null.
     */
    @Serializable
    @SerialName("share")
    private class Form(
        val id: String,
        val metadata: Map<String, @Contextual Any?> = emptyMap(),
    )

    override val descriptor: SerialDescriptor = Form.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ShareContent) =
        encoder.encodeSerializableValue(Form.serializer(), Form(value.id, value.metadata))

    override fun deserialize(decoder: Decoder): ShareContent =
        decoder.decodeSerializableValue(Form.serializer()).let { ShareContent(it.id, it.metadata) }
}
