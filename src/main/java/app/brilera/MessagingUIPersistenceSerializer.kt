/*
 * Encodes and decodes MessagingUIPersistence against a three-element descriptor: index 0 is
 * conversationId (required), index 1 composerText and index 2 forms (both optional). serialize
 * always writes index 0. It writes the other two only when they differ from their defaults or the
 * encoder asks for defaults. deserialize reads indices until -1 and records each one in a bitmask
 * (1, 2, 4). It then hands the bitmask to the data class's bitfield constructor, which fills in
 * the defaults and rejects a missing id. The forms serializer comes lazily from
 * MessagingUIPersistence.serializers[2].
 */
package app.brilera

import jsonstream.StreamEncoder
import serialcore.JsonType
import serialcore.UnknownFieldException
import serialdescriptor.ErrorCodes
import proto.codec.Decoder
import proto.codec.ProtoWriter
import serialsupport.ConversationScreenState
import serialsupport.GeneratedDescriptor
import serialsupport.GeneratedSerializer

internal object MessagingUIPersistenceSerializer : GeneratedSerializer<MessagingUIPersistence> {
    override val descriptor: ErrorCodes = GeneratedDescriptor(
        "zendesk.messaging.android.internal.conversationscreen.cache.MessagingUIPersistence",
        this,
        3
    ).apply {
        // Element order fixes the indices used in serialize and deserialize. false marks the
        // element as required.
        this.addElement("conversationId", false)
        this.addElement("composerText", true)
        this.addElement("forms", true)
    }

    override fun childSerializers(): Array<JsonType<Any>> {
        val definitions = MessagingUIPersistence.serializers

        @Suppress("UNCHECKED_CAST")
        return arrayOf<JsonType<*>>(
            ConversationScreenState.INSTANCE,
            ConversationScreenState.INSTANCE,
            definitions[2]!!.value as JsonType<*>
        ) as Array<JsonType<Any>>
    }

    override fun serialize(encoder: ProtoWriter, value: MessagingUIPersistence) {
        val definitions = MessagingUIPersistence.serializers
        val descriptor = descriptor
        val structureEncoder = encoder.startMessage(descriptor)

        (structureEncoder as StreamEncoder).encodeStringElement(descriptor, 0, value.conversationId)

        // An empty composerText is skipped unless defaults are requested. On decode, the
        // constructor restores "" when bit 2 is absent, so the value round-trips unchanged.
        if (structureEncoder.shouldEncodeElementDefault(descriptor) || value.composerText != "") {
            structureEncoder.encodeStringElement(descriptor, 1, value.composerText)
        }

        // Map equality compares contents, so any empty map counts as the default and is not
        // written.
        if (structureEncoder.shouldEncodeElementDefault(descriptor) || value.forms != LinkedHashMap<String, StoredForm>()) {
            structureEncoder.encodeSerializableElement(descriptor, 2, definitions[2]!!.value as JsonType<*>, value.forms)
        }

        structureEncoder.beginMessage(descriptor)
    }

    override fun deserialize(decoder: Decoder): MessagingUIPersistence {
        val descriptor = descriptor
        val structureDecoder = decoder.beginStructure(descriptor)
        var field1: Map<String, StoredForm>? = null
        var field0: String? = null
        // The local names do not follow the indices: field2 holds composerText (index 1) and
        // field1 holds forms (index 2).
        var field2: String? = null

        val definitions = MessagingUIPersistence.serializers
        var shouldContinue = true
        var bitmask = 0

        // For example, input carrying indices 0 and 2 leaves bitmask = 1 | 4 = 5, so the
        // constructor sets composerText to "".
        while (shouldContinue) {
            when (val fieldIndex = structureDecoder.getFieldCount(descriptor)) {
                -1 -> shouldContinue = false

                0 -> {
                    field0 = structureDecoder.readString(descriptor, 0)
                    bitmask = bitmask or 1
                }

                1 -> {
                    field2 = structureDecoder.readString(descriptor, 1)
                    bitmask = bitmask or 2
                }

                2 -> {
                    // The previous field1 is passed in, so a repeated index 2 is decoded with the
                    // earlier map as its prior value.
                    @Suppress("UNCHECKED_CAST")
                    field1 = structureDecoder.readMessageField(
                        descriptor,
                        2,
                        definitions[2]!!.value as JsonType<*>,
                        field1
                    ) as Map<String, StoredForm>?
                    bitmask = bitmask or 4
                }

                else -> throw UnknownFieldException(fieldIndex)
            }
        }

        structureDecoder.beginMessage(descriptor)

        // A missing conversationId is not detected in the loop. It surfaces here, through the
        // bitfield constructor.
        return MessagingUIPersistence(
            bitField0 = bitmask,
            conversationId = field0,
            composerText = field2,
            forms = field1
        )
    }
}
