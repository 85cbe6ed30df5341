/*
 * Converts a message form field to and from a structure of five string elements:
 * sendFieldResponseType, _id, name, label and email. Decoding collects each element by index in
 * any order, marks it in a bit mask, and passes the mask with the values to the MessageFieldDto
 * constructor. Encoding writes all five in index order, and each must be a string.
 */
package app.conversation.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object MessageFieldDtoSerializer : GeneratedSerializer<MessageFieldDto> {
    /**
     * The wire key _id maps to the id property; indexes 0 to 4 follow the order of the addElement
     * calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("email", this, 5)
        .also { it.addElement("sendFieldResponseType", isOptional = false); it.addElement("_id", isOptional = false); it.addElement("name", isOptional = false); it.addElement("label", isOptional = false); it.addElement("email", isOptional = false) }

    override fun deserialize(decoder: Decoder): MessageFieldDto {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)

        var email: String? = null
        // bit set of the elements that were present
        var i = 0
        var label: String? = null
        var loop = true
        var id: String? = null
        var name: String? = null
        var sendFieldResponseType: String? = null
        while (loop) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            // Each index sets its own bit, 1, 2, 4, 8 or 0x10, so a payload with all five keys
            // ends with a mask of 0x1F (31), and one that lacks only label ends with 23.
            when (decodeElementIndex) {
                -1 -> loop = false
                0 -> {
                    sendFieldResponseType = beginStructure.decodeStringElement(descriptor, decodeElementIndex)
                    i = i or 1
                }
                1 -> {
                    id = beginStructure.decodeStringElement(descriptor, decodeElementIndex)
                    i = i or 2
                }
                2 -> {
                    name = beginStructure.decodeStringElement(descriptor, decodeElementIndex)
                    i = i or 4
                }
                3 -> {
                    label = beginStructure.decodeStringElement(descriptor, decodeElementIndex)
                    i = i or 8
                }
                4 -> {
                    email = beginStructure.decodeStringElement(descriptor, decodeElementIndex)
                    i = i or 0x10
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }

        beginStructure.endStructure(descriptor)
        // The mask goes in fifth position, between label and email, matching the constructor's
        // parameter order rather than the element order; elements never seen are still null here.
        return MessageFieldDto(sendFieldResponseType, id, name, label, i, email)
    }

    /**
     * Writes every element with no skip for defaults, in the same index order the descriptor
     * declares.
     */
    override fun serialize(encoder: Encoder, value: MessageFieldDto) {
        val descriptor = this.descriptor

        val companion = MessageFieldDto.Companion
        val beginStructure = encoder.beginStructure(descriptor)

        val sendFieldResponseType = value.sendFieldResponseType

        var fieldIndex = 0
        beginStructure.encodeStringElement(descriptor, fieldIndex, sendFieldResponseType)

        val id = value.id

        fieldIndex = 1
        beginStructure.encodeStringElement(descriptor, fieldIndex, id)

        val name = value.name

        fieldIndex = 2
        beginStructure.encodeStringElement(descriptor, fieldIndex, name)

        val label = value.label

        fieldIndex = 3
        beginStructure.encodeStringElement(descriptor, fieldIndex, label)

        val email = value.email

        fieldIndex = 4
        beginStructure.encodeStringElement(descriptor, fieldIndex, email)

        beginStructure.endStructure(descriptor)
    }

    /**
     * One string serializer per element, in index order, as the descriptor declares them.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())
}
