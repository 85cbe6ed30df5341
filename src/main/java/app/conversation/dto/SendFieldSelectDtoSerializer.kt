/*
 * Serializes SendFieldSelectDto as a two-element structure of non-null strings, with name at index
 * 0 and label at index 1. deserialize stores each element in a local as the decoder reports it and
 * marks it in a bit mask. After endStructure it requires both bits to be set. serialize writes
 * name, then label.
 */
package app.conversation.dto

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object SendFieldSelectDtoSerializer : GeneratedSerializer<SendFieldSelectDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.SendFieldSelectDto", this, 2).apply {
            addElement("name", false)
            addElement("label", false)
        }

    /**
     * Plain string serializers, unlike a nullable wrapper, declare that neither element accepts
     * null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): SendFieldSelectDto {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var name: String? = null
        var label: String? = null
        // Bit 1 marks name and bit 2 marks label. Input with only label gives seen 2, and 2 and 3
        // is 2, so decoding fails with a missing-field exception.
        var seen = 0
        while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    name = compositeDecoder.decodeStringElement(descriptor, index)
                    seen = seen or 1
                }
                1 -> {
                    label = compositeDecoder.decodeStringElement(descriptor, index)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Both elements are required
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        // Both locals are assigned whenever the mask check passes, which is what makes the
        // non-null assertions hold.
        return SendFieldSelectDto(name = name!!, label = label!!)
    }

    override fun serialize(encoder: Encoder, value: SendFieldSelectDto) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.name)
        compositeEncoder.encodeStringElement(descriptor, 1, value.label)
        compositeEncoder.endStructure(descriptor)
    }
}
