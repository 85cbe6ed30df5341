/*
 * Hand-written kotlinx serializer for FailedContent with two required elements, statusType and
 * failure. Encoding lets ContentPayload.writeSelf write element 0 and then writes the failure at
 * index 1. Decoding reads the elements in any order, records which ones arrived in a bitmask, and
 * rebuilds through the internal constructor so the status type that was read is kept.
 */
package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object FailedSerializer : GeneratedSerializer<FailedContent> {

    /**
     * Indexes here must agree with FailedContent.typeSerializers and childSerializers; both
     * elements are marked non-optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("failed", this, 2).apply {
        addElement("statusType", false)
        addElement("failure", false)
    }

    override fun serialize(encoder: Encoder, value: FailedContent) {
        val output = encoder.beginStructure(descriptor)
        // The status type is written by the parent class
        ContentPayload.writeSelf(value, output, descriptor)
        output.encodeSerializableElement(
            descriptor, 1, FailedContent.typeSerializers[1].value as KSerializer<FailureType>, value.failure
        )
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FailedContent {
        val inputs = decoder.beginStructure(descriptor)
        val typeSerializers = FailedContent.typeSerializers
        var statusType: StatusType? = null
        var failure: FailureType? = null
        // Bit 1 records statusType and bit 2 records failure.
        var flags = 0

        loop@ while (true) {
            when (val i = inputs.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    statusType = inputs.decodeSerializableElement(
                        descriptor, 0, typeSerializers[0].value as KSerializer<StatusType>, statusType
                    )
                    flags = flags or 1
                }
                1 -> {
                    failure = inputs.decodeSerializableElement(
                        descriptor, 1, typeSerializers[1].value as KSerializer<FailureType>, failure
                    )
                    flags = flags or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }

        inputs.endStructure(descriptor)

        // Both bits must be set: if only failure was read, flags is 2, and 2 and 3 gives 2, not 3,
        // so a missing-field exception is thrown for statusType.
        if (3 != (flags and 3)) {
            throwMissingFieldException(flags, 3, descriptor)
        }
        // The non-null assertions hold because the flag check above has passed.
        return FailedContent(statusType!!, failure!!)
    }

    /**
     * Order follows the descriptor: status type first, failure second.
     */
    override fun childSerializers(): Array<KSerializer<*>> = with(FailedContent) {
        arrayOf(typeSerializers[0].value, typeSerializers[1].value)
    }
}
