/*
 * Serializes LocationDto by hand as a two-element structure of nullable strings, with name at
 * index 0 and address at index 1. deserialize reads elements in whatever order the decoder reports
 * them and records each one in a bit mask. Only after endStructure does it check that both were
 * present. serialize always writes name, then address. The descriptor drives both directions, so
 * its element order must match the indices used in each method.
 */
package app.conversation.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object LocationDtoSerializer : GeneratedSerializer<LocationDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.LocationDto", this, 2).apply {
            addElement("name", false)
            addElement("address", false)
        }

    /**
     * Wrapped as nullable so that childSerializers reports that both elements may hold null.
     */
    private val nullableString = String.serializer().nullable

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(nullableString, nullableString)

    override fun deserialize(decoder: Decoder): LocationDto {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var name: String? = null
        var address: String? = null
        // Bit 1 marks name and bit 2 marks address. For input holding only name, seen ends as 1,
        // and 1 and 3 is 1, so the missing-field exception follows.
        var seen = 0
        while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // The earlier value is passed in, so a repeated name element is handed its
                    // previous value.
                    name = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), name)
                    seen = seen or 1
                }
                1 -> {
                    address = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), address)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Both elements are required, though their values may be null
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        return LocationDto(name = name, address = address)
    }

    override fun serialize(encoder: Encoder, value: LocationDto) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.name)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.address)
        compositeEncoder.endStructure(descriptor)
    }
}
