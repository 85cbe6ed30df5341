/*
 * Converts ImageContent through a private Form mirror whose generated serializer reads and writes
 * the keys by name. Both directions copy the eleven values by position, so Form's parameter order
 * must match ImageContent's constructor.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Serializer of [ImageContent]: its fields, by name, with the same defaults as the class. */
object ImageContentSerializer : KSerializer<ImageContent> {
    /**
     * Defaults apply only when decoding: absent actions, htmlText and altText become null,
     * sourceType becomes BOT and blockChatInput becomes false. localUri and attachmentId have no
     * default, so their keys are required even though null is allowed.
     */
    @Serializable
    @SerialName("image")
    private class Form(
        val text: String,
        val mediaUrl: String,
        val localUri: String?,
        val mediaType: String,
        val mediaSize: Long,
        val actions: List<@Serializable(with = ActionElementSerializer::class) FormAction>? = null,
        val attachmentId: String?,
        val htmlText: String? = null,
        val altText: String? = null,
        val sourceType: SourceType = SourceType.BOT,
        val blockChatInput: Boolean? = false,
    )

    override val descriptor: SerialDescriptor = Form.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ImageContent) = with(value) {
        encoder.encodeSerializableValue(
            Form.serializer(),
            Form(text, mediaUrl, localUri, mediaType, mediaSize, actions, attachmentId, htmlText, altText, sourceType, blockChatInput),
        )
    }

    /**
     * Arguments pass by position, so reordering parameters in one class only would swap same-typed
     * values such as text and mediaUrl without any error.
     */
    override fun deserialize(decoder: Decoder): ImageContent = with(decoder.decodeSerializableValue(Form.serializer())) {
        ImageContent(text, mediaUrl, localUri, mediaType, mediaSize, actions, attachmentId, htmlText, altText, sourceType, blockChatInput)
    }
}
