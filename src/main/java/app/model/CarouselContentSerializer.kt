/*
 * Reads and writes a carousel body by hand as a three-element structure. deserialize loops over
 * decodeElementIndex until DECODE_DONE, keeping the last value seen for each element, and then
 * insists that items was present. serialize writes every element each time, so default values
 * appear in the output too.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A carousel body as {"items": [...], "sourceType": ..., "blockChatInput": ...}; only items is required. */
internal object CarouselContentSerializer : KSerializer<Carousel> {
    private val itemsSerializer = ListSerializer(MessageItem.serializer())
    /**
     * Nullable, so an explicit null for blockChatInput decodes to null instead of failing; false
     * is used only when the key is absent.
     */
    private val blockSerializer = Boolean.serializer().nullable

    /**
     * The order of these elements fixes indices 0, 1 and 2, which deserialize and serialize both
     * hard-code, so reordering them breaks both directions.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("carousel") {
        element("items", itemsSerializer.descriptor)
        element("sourceType", SourceType.serializer().descriptor, isOptional = true)
        element("blockChatInput", blockSerializer.descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): Carousel {
        val input = decoder.beginStructure(descriptor)
        var items: List<MessageItem>? = null
        // Values used for absent keys: a body without sourceType gets BOT, and one without
        // blockChatInput gets false.
        var sourceType = SourceType.BOT
        var blockChatInput: Boolean? = false
        while (true) {
            // Any index other than the three elements or DECODE_DONE throws, so an unexpected
            // element fails the whole carousel.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> items = input.decodeSerializableElement(descriptor, 0, itemsSerializer, items)
                1 -> sourceType = input.decodeSerializableElement(descriptor, 1, SourceType.serializer(), sourceType)
                2 -> blockChatInput = input.decodeSerializableElement(descriptor, 2, blockSerializer, blockChatInput)
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        input.endStructure(descriptor)
        // Only a missing items key throws; an empty array decodes to a carousel with no items.
        return Carousel(items ?: throw SerializationException("Field 'items' is required for type with serial name 'carousel', but it was missing"), sourceType, blockChatInput)
    }

    override fun serialize(encoder: Encoder, value: Carousel) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, itemsSerializer, value.items)
        output.encodeSerializableElement(descriptor, 1, SourceType.serializer(), value.sourceType)
        output.encodeSerializableElement(descriptor, 2, blockSerializer, value.blockChatInput)
        output.endStructure(descriptor)
    }
}
