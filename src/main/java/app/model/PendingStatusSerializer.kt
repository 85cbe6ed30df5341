/*
 * Converts a PendingStatus to and from a two-element structure: the status type, through the first
 * of PendingStatus's lazy serializers, and an id string. Serializing hands the status type to
 * ContentPayload.writeSelf and then writes the id only under the condition below. Deserializing
 * reads elements in whatever order the decoder yields them and records each one read in a bit
 * mask. The mask and both values, null when unread, then go to PendingStatus's three-argument
 * constructor.
 */
package app.model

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

/** Serializer of [PendingStatus]: the required status type, then the id, written only when it is not "PENDING". */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object PendingStatusSerializer : GeneratedSerializer<PendingStatus> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("pending", this, 2).apply {
        addElement("statusType", false)
        // The id is marked optional, so formats treat its absence as allowed; the status type
        // above is required.
        addElement("id", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(PendingStatus.lazySerializers[0]!!.value as KSerializer<*>, String.serializer())

    override fun serialize(encoder: Encoder, value: PendingStatus) {
        val output = encoder.beginStructure(descriptor)
        ContentPayload.writeSelf(value, output, descriptor)
        // With a format that skips defaults, an id of "PENDING" is left out and an id of "x1" is
        // written; a format that encodes defaults writes both.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.id != "PENDING") {
            output.encodeStringElement(descriptor, 1, value.id)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PendingStatus {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var type: StatusType? = null
        var id: String? = null
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // The current type is passed as the previous value, so a repeated element
                    // reaches the decoder with what was read before.
                    type = input.decodeSerializableElement(
                        descriptor, 0, PendingStatus.lazySerializers[0]!!.value as KSerializer<StatusType>, type,
                    )
                    // Bit 1 marks the status type as read and bit 2 the id, so an input holding
                    // both ends with seen equal to 3.
                    seen = seen or 1
                }
                1 -> {
                    id = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // An input with only the status type gives seen 1 and a null id, and the constructor gets
        // that mask.
        return PendingStatus(seen, type, id)
    }
}
