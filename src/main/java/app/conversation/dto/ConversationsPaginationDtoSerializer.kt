/*
 * Encodes and decodes PaginationDto as a structure with one optional boolean element, hasMore.
 * serialize opens a structure, may write hasMore at index 0, and then closes it. deserialize reads
 * element indices until the decoder signals the end, keeps the last hasMore value it saw, and
 * builds the DTO afterwards. The index 0 used in both methods must match the element order in the
 * descriptor.
 */
package app.conversation.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object ConversationsPaginationDtoSerializer :
    GeneratedSerializer<PaginationDto> {
    /**
     * isOptional lets the input leave out hasMore, in which case deserialize falls back to false.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
            "zendesk.conversationkit.android.internal.rest.model.ConversationsPaginationDto"
        ) {
        element("hasMore", Boolean.serializer().descriptor, isOptional = true)
    }

    /**
     * There is one serializer for each descriptor element, listed in the same order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

    override fun serialize(
        encoder: Encoder,
        value: PaginationDto
    ) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val hasMore: Boolean = value.hasMore
        // hasMore defaults to false, so it is only written when set or when defaults are encoded
        if (composite.shouldEncodeElementDefault(descriptor, 0) || hasMore) {
            val hasMoreValue = value.hasMore
            composite.encodeBooleanElement(descriptor, 0, hasMoreValue)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PaginationDto {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var hasMore = false
        var decoding = true

        while (decoding) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> hasMore = composite.decodeBooleanElement(descriptor, 0)

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // For the input {}, branch 0 never runs, so the result is PaginationDto(false).
        return PaginationDto(hasMore)
    }
}
