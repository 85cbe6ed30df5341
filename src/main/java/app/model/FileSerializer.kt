/*
 * Converts FileMessage to and from a structured format by hand, using an eight-element class
 * descriptor whose indices both methods must share. Deserialize reads whatever element indices the
 * decoder reports and marks each one in a bit mask. It then checks that the first six were present
 * before building the message. Serialize writes the elements in index order and skips the last two
 * when they hold their defaults.
 */
package app.model

import app.model.SourceType.BOT
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Custom serializer of [FileMessage].
 */
public object FileSerializer : KSerializer<FileMessage> {

    /**
     * Indices 0 to 7 follow this declaration order in both methods. Optional elements may be
     * absent when decoding and are skipped when encoding if they hold their default.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("file") {
        element<String>("text")
        element<String>("altText")
        element<String>("mediaUrl")
        element<String>("mediaType")
        element<Long>("mediaSize")
        // This element is nullable but not optional, so its key must appear even when the value is
        // null.
        element<String?>("attachmentId")
        element<SourceType>("sourceType", isOptional = true)
        element<Boolean?>("blockChatInput", isOptional = true)
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): FileMessage = decoder.decodeStructure(descriptor) {
        var text: String? = null
        var altText: String? = null
        var mediaUrl: String? = null
        // This is a primitive that starts at zero, so whether it was read is known only from bit
        // 0x10 of the mask.
        var mediaSize: Long = 0
        var mediaType: String? = null
        var attachmentId: String? = null
        var sourceType: SourceType? = null
        var blockChatInput: Boolean? = null
        // Bit n is set once element n has been read.
        var mask = 0
        var index: Int

        do {
            // The decoder may report elements in any order, so each branch stores its value and
            // sets its own bit. A repeated element overwrites the earlier value.
            index = decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    text = decodeStringElement(descriptor, index)
                    mask = mask or 0x1
                }
                1 -> {
                    altText = decodeStringElement(descriptor, index)
                    mask = mask or 0x2
                }
                2 -> {
                    mediaUrl = decodeStringElement(descriptor, index)
                    mask = mask or 0x4
                }
                3 -> {
                    mediaType = decodeStringElement(descriptor, index)
                    mask = mask or 0x8
                }
                4 -> {
                    mediaSize = decodeLongElement(descriptor, index)
                    mask = mask or 0x10
                }
                5 -> {
                    attachmentId = decodeNullableSerializableElement(descriptor, index, String.serializer().nullable, attachmentId)
                    mask = mask or 0x20
                }
                6 -> {
                    sourceType = decodeSerializableElement(descriptor, index, SourceType.serializer(), sourceType)
                    mask = mask or 0x40
                }
                7 -> {
                    blockChatInput = decodeNullableSerializableElement(descriptor, index, Boolean.serializer().nullable, blockChatInput)
                    mask = mask or 0x80
                }
                CompositeDecoder.DECODE_DONE -> {
                }
                else -> throw UnknownFieldException(index)
            }
        } while (index != CompositeDecoder.DECODE_DONE)

        // Elements 0 to 5 are required.
        if ((mask and 0x3f) != 0x3f) {
            // For example, if mediaUrl never arrived, the mask is 0x3b. Masking 0x3b with 0x3f
            // leaves 0x3b rather than 0x3f, so decoding throws and names the missing element.
            throwMissingFieldException(mask, 0x3f, descriptor)
        }

        // The non-null assertions hold because the mask check passed. An absent sourceType becomes
        // BOT and an absent blockChatInput becomes false, but an explicit null for blockChatInput
        // is kept.
        return@decodeStructure FileMessage(
            text = text!!,
            altText = altText!!,
            mediaUrl = mediaUrl!!,
            mediaSize = mediaSize,
            mediaType = mediaType!!,
            attachmentId = attachmentId,
            sourceType = sourceType ?: BOT,
            blockChatInput = if ((mask and 0x80) == 0) false else blockChatInput
        )
    }

    override fun serialize(encoder: Encoder, value: FileMessage) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.text)
            encodeStringElement(descriptor, 1, value.altText)
            encodeStringElement(descriptor, 2, value.mediaUrl)
            encodeStringElement(descriptor, 3, value.mediaType)
            encodeLongElement(descriptor, 4, value.mediaSize)
            encodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, value.attachmentId)
            // BOT is written only when the format asks for defaults, matching the BOT fallback
            // used when decoding.
            if (shouldEncodeElementDefault(descriptor, 6) || value.sourceType != BOT) {
                encodeSerializableElement(descriptor, 6, SourceType.serializer(), value.sourceType)
            }
            // A null flag is not equal to false, so it is written as null and decodes back to
            // null.
            if (shouldEncodeElementDefault(descriptor, 7) || value.blockChatInput != false) {
                encodeNullableSerializableElement(descriptor, 7, Boolean.serializer().nullable, value.blockChatInput)
            }
        }
    }
}
