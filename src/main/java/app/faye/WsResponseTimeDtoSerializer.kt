/*
 * Converts WsResponseTimeDto to and from its serialized form as two long elements, index 0 for
 * upper and 1 for lower. The descriptor marks both as required. serialize writes them in index
 * order. deserialize accepts them in any order and records each one in a bitmask, so an unknown
 * index or a missing field makes decoding fail.
 */
package app.faye

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes [WsResponseTimeDto], whose `upper` and `lower` fields are both required.
 */
@OptIn(InternalSerializationApi::class)
internal object WsResponseTimeDtoSerializer : GeneratedSerializer<WsResponseTimeDto> {

    /**
     * Element names and positions here must match the indices passed in serialize and deserialize;
     * the false flag marks each element as required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "zendesk.conversationkit.android.internal.faye.WsResponseTimeDto",
            this, 2
        ).apply {
            addElement("upper", false)
            addElement("lower", false)
        }

    // Both elements are serialized as longs.
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Long.serializer(),
            Long.serializer(),
        )
    }

    override fun serialize(encoder: Encoder, value: WsResponseTimeDto) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(this.descriptor, 0, value.upper)
        composite.encodeLongElement(this.descriptor, 1, value.lower)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): WsResponseTimeDto {
        // Bit 0 marks upper and bit 1 marks lower; the zero starting values are only placeholders,
        // since 0 is also a legal decoded value and only the mask shows a field was read.
        var bitMask0 = 0
        val composite = decoder.beginStructure(descriptor)
        var upper: Long = 0
        var lower: Long = 0
        var loop = true
        while (loop) {
            // decodeElementIndex returns each present element's index in input order and -1 once
            // the structure has no more elements.
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    upper = composite.decodeLongElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0b1
                }

                1 -> {
                    lower = composite.decodeLongElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0b10
                }

                -1 -> {
                    loop = false
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the required-field check, so a missing field is reported
        // only after the whole object has been read.
        composite.endStructure(descriptor)
        // Both fields are required
        if (bitMask0 and 0b11 != 0b11) {
            // Example: input holding only upper leaves the mask at 0b01; 0b01 and 0b11 is 0b01,
            // not 0b11, so this throws and names lower as missing.
            throwMissingFieldException(bitMask0, 0b11, descriptor)
        }
        return WsResponseTimeDto(
            upper = upper,
            lower = lower
        )
    }
}
