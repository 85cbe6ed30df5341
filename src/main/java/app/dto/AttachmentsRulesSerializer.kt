/*
 * Serializes the attachments rules DTO as a structure holding one boolean. Deserializing walks the
 * indices the decoder returns until DECODE_DONE and stores the boolean found at index 0. It marks
 * bit 1 of a mask and builds the DTO from the mask and the value.
 */
package app.dto

import app.serialization.JsonType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer of [AttachmentsRulesDto]: one required boolean, multiAttachments. */
@OptIn(InternalSerializationApi::class)
object AttachmentsRulesSerializer : GeneratedSerializer<AttachmentsRulesDto>, JsonType<AttachmentsRulesDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.dto.AttachmentsRulesDto", this, 1).apply {
        // Passing false declares multiAttachments a required element of the descriptor.
        addElement("multiAttachments", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

    override fun serialize(encoder: Encoder, value: AttachmentsRulesDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.multiAttachments)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AttachmentsRulesDto {
        val input = decoder.beginStructure(descriptor)
        // The mask tells the DTO which elements arrived: reading multiAttachments makes it 1,
        // while an input without it keeps 0 and leaves multiAttachments false.
        var seen = 0
        var multiAttachments = false
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> { multiAttachments = input.decodeBooleanElement(descriptor, 0); seen = seen or 1 }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after DECODE_DONE, because an unknown index has already thrown
        // UnknownFieldException.
        input.endStructure(descriptor)
        return AttachmentsRulesDto(seen, multiAttachments)
    }
}
