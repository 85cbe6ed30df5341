/*
 * Encodes and decodes StoredForm against a two-element descriptor: index 0 is formId (required)
 * and index 1 is fields (optional). serialize always writes formId, and writes fields only if it
 * is non-empty or the encoder asks for defaults. deserialize collects indices until -1, setting
 * bit 1 or 2 for each one read. It then builds the object through the bitfield constructor. The
 * fields serializer is taken lazily from StoredForm.serializers[1].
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

internal object StoredFormSerializer : GeneratedSerializer<StoredForm> {
    override val descriptor: ErrorCodes = GeneratedDescriptor(
        "zendesk.messaging.android.internal.conversationscreen.cache.StoredForm",
        this,
        2
    ).apply {
        // These indices must match the bit positions used in deserialize (index 0 → bit 1, index 1
        // → bit 2).
        this.addElement("formId", false)
        this.addElement("fields", true)
    }

    override fun childSerializers(): Array<JsonType<Any>> {
        val definitions = StoredForm.serializers

        @Suppress("UNCHECKED_CAST")
        return arrayOf<JsonType<*>>(
            ConversationScreenState.INSTANCE,
            definitions[1]!!.value as JsonType<*>
        ) as Array<JsonType<Any>>
    }

    override fun serialize(encoder: ProtoWriter, value: StoredForm) {
        val definitions = StoredForm.serializers
        val descriptor = descriptor
        val structureEncoder = encoder.startMessage(descriptor)
        (structureEncoder as StreamEncoder).encodeStringElement(descriptor, 0, value.formId)

        // An empty map equals the default, so it is omitted. Decoding restores it through the
        // constructor when bit 2 is missing.
        if (structureEncoder.shouldEncodeElementDefault(descriptor) || value.fields != LinkedHashMap<String, Any>()) {
            structureEncoder.encodeSerializableElement(descriptor, 1, definitions[1]!!.value as JsonType<*>, value.fields)
        }

        structureEncoder.beginMessage(descriptor)
    }

    override fun deserialize(decoder: Decoder): StoredForm {
        val descriptor = descriptor
        val structureDecoder = decoder.beginStructure(descriptor)
        var field0: Map<String, Any>? = null
        // field1 holds formId (index 0) and field0 holds fields (index 1), the reverse of the
        // indices.
        var field1: String? = null
        val definitions = StoredForm.serializers
        var shouldContinue = true
        var bitmask = 0

        // For example, input with only index 1 gives bitmask 2, which the constructor rejects
        // because formId is absent.
        while (shouldContinue) {
            when (val fieldIndex = structureDecoder.getFieldCount(descriptor)) {
                -1 -> shouldContinue = false

                0 -> {
                    field1 = structureDecoder.readString(descriptor, 0)
                    bitmask = bitmask or 1
                }

                1 -> {
                    // The earlier field0 is passed as the prior value when index 1 appears more
                    // than once.
                    @Suppress("UNCHECKED_CAST")
                    field0 = structureDecoder.readMessageField(
                        descriptor,
                        1,
                        definitions[1]!!.value as JsonType<*>,
                        field0
                    ) as Map<String, Any>?
                    bitmask = bitmask or 2
                }

                else -> throw UnknownFieldException(fieldIndex)
            }
        }

        structureDecoder.beginMessage(descriptor)
        return StoredForm(bitField0 = bitmask, formId = field1, fields = field0)
    }
}
