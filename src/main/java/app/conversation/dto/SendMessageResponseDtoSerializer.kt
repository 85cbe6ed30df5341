/*
 * Converts SendMessageResponseDto to and from a one-element structure that holds the messages
 * list. Decoding reads the list with the companion's lazy list serializer, sets bit 1 when the
 * list appears, and leaves the presence check to the DTO's secondary constructor. Encoding always
 * writes the list.
 */
package app.conversation.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object SendMessageResponseDtoSerializer : GeneratedSerializer<SendMessageResponseDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.SendMessageResponseDto", this, 1)
        .also { it.addElement("messages", isOptional = false) }

    override fun deserialize(decoder: Decoder): SendMessageResponseDto {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)


        // bit set of the elements that were present
        var i = 0
        var loop = true
        var messages: List<MessageDto>? = null
        // The same lazy array serves decoding, encoding and childSerializers, so all three use the
        // one list serializer it keeps.
        val childSerializers = SendMessageResponseDto.serializers
        while (loop) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> loop = false
                0 -> {
                    // Index 0 is the only valid element; any other index throws
                    // UnknownFieldException.
                    messages = beginStructure.decodeSerializableElement(descriptor, decodeElementIndex, childSerializers[decodeElementIndex].value, messages)
                    i = i or 1
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }

        beginStructure.endStructure(descriptor)
        // With no messages key, i stays 0 and messages stays null, and the constructor throws
        // before it reaches the !! on null.
        return SendMessageResponseDto(i, messages)
    }

    override fun serialize(encoder: Encoder, value: SendMessageResponseDto) {
        val descriptor = this.descriptor

        val beginStructure = encoder.beginStructure(descriptor)

        val childSerializers = SendMessageResponseDto.serializers
        val messages = value.messages

        val fieldIndex = 0
        beginStructure.encodeSerializableElement(descriptor, fieldIndex, childSerializers[fieldIndex].value, messages)

        beginStructure.endStructure(descriptor)
    }

    /**
     * Reading value forces the lazy list serializer, so calling this also triggers its creation.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(SendMessageResponseDto.serializers[0].value)
}
