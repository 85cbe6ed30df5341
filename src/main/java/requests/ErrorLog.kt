/*
 * Serializes StatusPayload by hand as a two-field structure: text first, then a nullable
 * timestamp. The descriptor's element order fixes the indexes that both methods use. deserialize
 * takes fields in whatever order the decoder reports them and notes each one it sees in a bit
 * mask. It then hands that mask, along with the values, to StatusPayload's constructor.
 */
package requests

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.SerializationException

/** [StatusPayload]'s serializer: {"text": ..., "timestamp": ...}, both keys required (timestamp may be null). */
object ErrorLog : mh.b_2<StatusPayload> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("requests.StatusPayload") {
        element("text", String.serializer().descriptor)
        element("timestamp", Long.serializer().nullable.descriptor)
    }

    override fun deserialize(decoder: Decoder): StatusPayload = decoder.decodeStructure(descriptor) {
        // Bit 1 marks text as read and bit 2 marks timestamp, so input with only text gives seen =
        // 1 and input with both gives 3.
        var seen = 0
        var text: String? = null
        var timestamp: Long? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                // An index above 1 throws rather than being skipped.
                CompositeDecoder.DECODE_DONE -> break
                0 -> { text = decodeStringElement(descriptor, 0); seen = seen or 1 }
                1 -> { timestamp = decodeNullableSerializableElement(descriptor, 1, Long.serializer().nullable); seen = seen or 2 }
                else -> throw SerializationException("Unknown index $index")
            }
        }
        StatusPayload(seen, text, timestamp)
    }

    override fun serialize(encoder: Encoder, value: StatusPayload) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.text)
        encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.timestamp)
    }
}
