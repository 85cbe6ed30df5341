/*
 * Writes a ResponseTimeDto as three int elements, upper, lower and value, in that fixed order, and
 * reads them back in any order the decoder yields. Each element read sets bit (1 shl index) in a
 * mask, so reading all three gives 7. The mask and the three ints go to ResponseTimeDto's
 * four-argument constructor. An element that never appears keeps the IntArray's starting 0.
 */
package app.model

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

/** Serializer of [ResponseTimeDto]: three required ints, upper, lower and value. */
@OptIn(InternalSerializationApi::class)
object ResponseTimeDtoSerializer : GeneratedSerializer<ResponseTimeDto> {
    /**
     * All three elements are added as not optional, so the descriptor reports each of them as
     * required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.model.ResponseTimeDto", this, 3).apply {
        addElement("upper", false)
        addElement("lower", false)
        addElement("value", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer(), Int.serializer())

    override fun serialize(encoder: Encoder, value: ResponseTimeDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.upper)
        output.encodeIntElement(descriptor, 1, value.lower)
        output.encodeIntElement(descriptor, 2, value.value)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ResponseTimeDto {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        val values = IntArray(3)
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                // Example: an input holding only lower = 5 and value = 9 leaves seen = 2 or 4 = 6
                // and values = [0, 5, 9].
                0, 1, 2 -> { values[index] = input.decodeIntElement(descriptor, index); seen = seen or (1 shl index) }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return ResponseTimeDto(seen, values[0], values[1], values[2])
    }
}
