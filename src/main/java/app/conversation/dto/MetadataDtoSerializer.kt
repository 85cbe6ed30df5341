/*
 * Serializes MetadataDto as a one-element structure whose only element, metadata, is a map from
 * string keys to string values. deserialize loops over the reported element indices until
 * DECODE_DONE and rejects any index other than 0. After endStructure it throws a missing-field
 * exception unless metadata was seen. serialize writes the map at index 0.
 */
package app.conversation.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object MetadataDtoSerializer : GeneratedSerializer<MetadataDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.MetadataDto", this, 1).apply {
            addElement("metadata", false)
        }

    /**
     * One map serializer instance is shared by childSerializers, deserialize and serialize.
     */
    private val metadataSerializer = MapSerializer(String.serializer(), String.serializer())

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(metadataSerializer)

    override fun deserialize(decoder: Decoder): MetadataDto {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var metadata: Map<String, String>?  = null
        var seen = 0
        while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    metadata = compositeDecoder.decodeSerializableElement(descriptor, index, metadataSerializer, metadata)
                    // With a single element the flag is set outright rather than combined; seen is
                    // then 1 and passes the check below.
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The metadata element is required
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        // The map serializer is not nullable, so once the check passes, metadata holds a decoded
        // map and the assertion holds.
        return MetadataDto(metadata = metadata!!)
    }

    override fun serialize(encoder: Encoder, value: MetadataDto) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(descriptor, 0, metadataSerializer, value.metadata)
        compositeEncoder.endStructure(descriptor)
    }
}
