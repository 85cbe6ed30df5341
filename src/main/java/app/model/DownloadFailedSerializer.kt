/*
 * Converts DownloadFailedPayload to and from a structure with two fields: a required statusType
 * and an optional id that defaults to "DOWNLOAD_FAILED". Both directions take the statusType
 * serializer from the payload's shared serializers list. The descriptor, childSerializers,
 * deserialize and serialize all agree on element order 0 then 1.
 */
package app.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object DownloadFailedSerializer : GeneratedSerializer<DownloadFailedPayload> {
    /**
     * Element order here fixes the indexes 0 and 1 that decodeElementIndex returns and the encode
     * calls use. Marking id optional lets a format leave it out.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("download_failed") {
        element("statusType", DownloadFailedPayload.serializers[0].value.descriptor)
        element<String>("id", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(DownloadFailedPayload.serializers[0].value, String.serializer())
    }

    override fun deserialize(decoder: Decoder): DownloadFailedPayload {
        val descriptor = this.descriptor
        val decoder1 = decoder.beginStructure(descriptor)
        val serializers = DownloadFailedPayload.serializers
        var statusType: StatusType? = null
        var id: String? = null
        // Bit mask of decoded elements: bit 1 for statusType and bit 2 for id, so a payload
        // holding both ends with 3.
        var seen = 0
        var reading = true

        while (reading) {
            // Elements may arrive in any order, so the loop keys on the returned index and stops
            // at DECODE_DONE.
            when (val index = decoder1.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    statusType = decoder1.decodeSerializableElement(
                        descriptor, 0, serializers[0].value as KSerializer<StatusType>, statusType)
                    seen = seen or 1
                }
                1 -> {
                    id = decoder1.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        decoder1.endStructure(descriptor)
        // Only statusType is required. A seen value of 1 or 3 passes, while 0 or 2 throws the
        // missing-field error naming the absent element.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // id falls back to its default when absent
        return DownloadFailedPayload(statusType!!, if ((seen and 2) == 0) "DOWNLOAD_FAILED" else id!!)
    }

    override fun serialize(encoder: Encoder, value: DownloadFailedPayload) {
        val descriptor = this.descriptor
        val encoder1 = encoder.beginStructure(descriptor)
        // statusType comes from the parent payload and is written first
        encoder1.encodeSerializableElement(
            descriptor, 0, DownloadFailedPayload.serializers[0].value as KSerializer<StatusType>, value.statusType)
        val id = value.id
        // The id is skipped when it equals the default and the format does not ask for defaults.
        // Deserialize restores that default, so a round trip keeps the value.
        if (encoder1.shouldEncodeElementDefault(descriptor, 1) || id != "DOWNLOAD_FAILED") {
            encoder1.encodeStringElement(descriptor, 1, id)
        }
        encoder1.endStructure(descriptor)
    }
}
