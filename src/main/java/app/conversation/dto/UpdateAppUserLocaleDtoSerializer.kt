/*
 * Serializes UpdateAppUserLocaleDto as a structure with one required string element, locale.
 * deserialize reads elements until DECODE_DONE and throws on any index but 0. After endStructure
 * it raises a missing-field exception if locale never appeared. serialize writes the locale at
 * index 0.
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
internal object UpdateAppUserLocaleDtoSerializer : GeneratedSerializer<UpdateAppUserLocaleDto> {
    /**
     * The single element is declared not optional, which is the rule the seen check in deserialize
     * enforces.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "zendesk.conversationkit.android.internal.rest.model.UpdateAppUserLocaleDto",
            this, 1
        ).apply { addElement("locale", isOptional = false) }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): UpdateAppUserLocaleDto {
        val composite = decoder.beginStructure(descriptor)
        var locale: String? = null
        var seen = 0
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // Index 0 is written literally here, which matches the only index this branch
                    // accepts.
                    locale = composite.decodeStringElement(descriptor, 0)
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The locale element is required
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        // Reaching this line means seen is 1, so locale was assigned and the assertion holds.
        return UpdateAppUserLocaleDto(locale = locale!!)
    }

    override fun serialize(encoder: Encoder, value: UpdateAppUserLocaleDto) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.locale)
        composite.endStructure(descriptor)
    }
}
