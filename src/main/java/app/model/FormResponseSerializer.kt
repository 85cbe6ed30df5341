/*
 * Converts FormResponse to and from a structure of a quotedMessageId string and a fields list,
 * both required. The list serializer is taken from index 1 of FormResponse's shared serializers.
 * The descriptor, childSerializers and both directions must use the same element order.
 */
package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object FormResponseSerializer : GeneratedSerializer<FormResponse> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("formResponse") {
        element<String>("quotedMessageId")
        element("fields", FormResponse.serializers[1].value.descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), FormResponse.serializers[1].value)
    }

    /**
     * Reads elements in whatever order the decoder yields them until DECODE_DONE, then closes the
     * structure before checking which ones were seen.
     */
    override fun deserialize(decoder: Decoder): FormResponse {
        val descriptor = this.descriptor
        val decoder1 = decoder.beginStructure(descriptor)
        val serializers = FormResponse.serializers
        var quotedMessageId: String? = null
        var fields: List<Field>? = null
        // Bit 1 marks quotedMessageId and bit 2 marks fields, so a complete input leaves seen at
        // 3.
        var seen = 0
        var reading = true

        while (reading) {
            when (val index = decoder1.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    quotedMessageId = decoder1.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    fields = decoder1.decodeSerializableElement(
                        descriptor, 1, serializers[1].value as KSerializer<List<Field>>, fields)
                    seen = seen or 2
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        decoder1.endStructure(descriptor)
        // Both elements are required. With only quotedMessageId present, seen is 1, and 1 and 3
        // gives 1, so the missing-field error is thrown and the !! below never meets null.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return FormResponse(quotedMessageId!!, fields!!)
    }

    override fun serialize(encoder: Encoder, value: FormResponse) {
        val descriptor = this.descriptor
        val encoder1 = encoder.beginStructure(descriptor)
        val serializers = FormResponse.serializers
        // Both elements are always written, in descriptor order, since neither has a default.
        encoder1.encodeStringElement(descriptor, 0, value.quotedMessageId)
        encoder1.encodeSerializableElement(
            descriptor, 1, serializers[1].value as KSerializer<List<Field>>, value.fields)
        encoder1.endStructure(descriptor)
    }
}
