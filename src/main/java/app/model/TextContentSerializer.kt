/*
 * Hand-written kotlinx serializer for TextContent with five elements: a required text and four
 * optional ones. Encoding always writes text and skips optional fields that are still at their
 * defaults, unless the format asks for defaults. Decoding gathers whatever elements arrive, in any
 * order, records each one in a bitmask, and hands the mask and values to a TextContent
 * constructor. Indexes 1 and 3 use TextContent.typeSerializers and the others use built-in
 * serializers, and childSerializers must list them in descriptor order.
 */
package app.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object TextContentSerializer : GeneratedSerializer<TextContent> {

    /**
     * The second argument of addElement marks an element as optional; only text is required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("text", this, 5).apply {
        addElement("text", false)
        addElement("actions", true)
        addElement("htmlText", true)
        addElement("sourceType", true)
        addElement("blockChatInput", true)
    }

    override fun serialize(encoder: Encoder, value: TextContent) {
        val argmap = encoder.beginStructure(descriptor)
        val typeSerializers = TextContent.typeSerializers
        argmap.encodeStringElement(descriptor, 0, value.text)
        // Each optional field is written when defaults are requested or when it differs from its
        // default: null for actions and htmlText, BOT for sourceType, false for blockChatInput.
        if (argmap.shouldEncodeElementDefault(descriptor, 1) || value.actions != null) argmap.encodeNullableSerializableElement(descriptor, 1, typeSerializers[1].value as KSerializer<List<FormAction>>, value.actions)
        if (argmap.shouldEncodeElementDefault(descriptor, 2) || value.htmlText != null) argmap.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.htmlText)
        if (argmap.shouldEncodeElementDefault(descriptor, 3) || value.sourceType != SourceType.BOT) argmap.encodeSerializableElement(descriptor, 3, typeSerializers[3].value as KSerializer<SourceType>, value.sourceType)
        // A null blockChatInput is not false, so it is written as an explicit null.
        if (argmap.shouldEncodeElementDefault(descriptor, 4) || value.blockChatInput != false) argmap.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), value.blockChatInput)
        argmap.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TextContent {
        val process = decoder.beginStructure(descriptor)
        val typeSerializers = TextContent.typeSerializers
        // Presence bitmask: 1 text, 2 actions, 4 htmlText, 8 sourceType, 16 blockChatInput;
        // reading only text and sourceType gives 9.
        var actor = 0
        var name : String? = null
        var stream : List<FormAction>? = null
        var param : String? = null
        var req : SourceType? = null
        var resolver : Boolean? = null
        var bool : Boolean = true
        while(bool) {
            when(val i = process.decodeElementIndex(descriptor)) {
                -1 -> bool = false
                0 -> {
                    name = process.decodeStringElement(descriptor, 0)
                    actor = actor or 1
                }
                1 -> {
                    // The earlier value is passed back so the format can merge a repeated key.
                    stream = process.decodeNullableSerializableElement(descriptor, 1, typeSerializers[1].value as KSerializer<List<FormAction>>, stream)
                    actor = actor or 2
                }
                2 -> {
                    param = process.decodeNullableSerializableElement(descriptor, 2, String.serializer(), param)
                    actor = actor or 4
                }
                3 -> {
                    req = process.decodeSerializableElement(descriptor, 3, typeSerializers[3].value as KSerializer<SourceType>, req)
                    actor = actor or 8
                }
                4 -> {
                    resolver = process.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), resolver)
                    actor = actor or 16
                }
                else -> throw UnknownFieldException(i)
            }
        }
        process.endStructure(descriptor)
        // No required-field check runs here; the mask goes to the constructor as its first
        // argument, and fields that were never read arrive as null.
        return TextContent(
            actor, name, stream, param, req, resolver
        )
    }


    /**
     * Nullable wrappers match the nullable properties; sourceType stays non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val typeSerializers = TextContent.typeSerializers
        return arrayOf(
            String.serializer(),
            (typeSerializers[1].value as KSerializer<List<FormAction>>).nullable,
            String.serializer().nullable,
            typeSerializers[3].value,
            Boolean.serializer().nullable
        )
    }
}
