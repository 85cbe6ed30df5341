/*
 * Writes and reads the app settings DTO as a structure with one field. Decoding loops over the
 * element indices the decoder reports until DECODE_DONE. It keeps the boolean read at index 0,
 * sets bit 1 in a mask, and then gives the mask and the value to the DTO's constructor.
 */
package app.dto

import app.serialization.JsonType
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

/** Serializer of [AppSettingsDto]: one required boolean, isMultiConvoEnabled. */
@OptIn(InternalSerializationApi::class)
object AppSettingsSerializer : GeneratedSerializer<AppSettingsDto>, JsonType<AppSettingsDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.dto.AppSettingsDto", this, 1).apply {
        // The false argument marks the element as not optional in the descriptor.
        addElement("isMultiConvoEnabled", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

    override fun serialize(encoder: Encoder, value: AppSettingsDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.isMultiConvoEnabled)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AppSettingsDto {
        val input = decoder.beginStructure(descriptor)
        // Bit 1 records that isMultiConvoEnabled was read: {"isMultiConvoEnabled":true} yields
        // seen 1, while {} leaves seen at 0 and enabled false.
        var seen = 0
        var enabled = false
        while (true) {
            // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> { enabled = input.decodeBooleanElement(descriptor, 0); seen = seen or 1 }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return AppSettingsDto(seen, enabled)
    }
}
