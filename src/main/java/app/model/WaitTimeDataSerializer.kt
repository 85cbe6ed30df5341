/*
 * Converts WaitTimeData to and from a structure of four snake_case elements: queue_position,
 * lowest_queue_position, a nullable response_time and is_initial_routing. The descriptor,
 * childSerializers and both directions share element indexes 0 to 3, with response_time handled by
 * the nullable form of ResponseTimeSerializer. All four elements are required when reading, and
 * serialize writes all four every time.
 */
package app.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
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
object WaitTimeDataSerializer : GeneratedSerializer<WaitTimeData> {
    /**
     * Reordering these elements changes the indexes that deserialize and serialize rely on, so all
     * three must be changed together.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("zendesk.conversationkit.android.model.WaitTimeData") {
        element<Int>("queue_position")
        element<Int>("lowest_queue_position")
        element("response_time", ResponseTimeSerializer.nullable.descriptor)
        element<Boolean>("is_initial_routing")
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            Int.serializer(),
            Int.serializer(),
            ResponseTimeSerializer.nullable,
            Boolean.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): WaitTimeData {
        val descriptor = this.descriptor
        val decoder1 = decoder.beginStructure(descriptor)
        // One bit per element (1, 2, 4 and 8), so a complete input ends with seen at 15.
        var seen = 0
        // These starting values are placeholders, since the mask check throws before any unread
        // one could reach the result.
        var queuePosition = 0
        var lowestQueuePosition = 0
        var isInitialRouting = false
        var responseTime: ResponseTime? = null
        var reading = true

        while (reading) {
            when (val index = decoder1.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    queuePosition = decoder1.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    lowestQueuePosition = decoder1.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // response_time may decode to null, but the key itself must still be present
                    // to set bit 4.
                    responseTime = decoder1.decodeNullableSerializableElement(
                        descriptor, 2, ResponseTimeSerializer, responseTime)
                    seen = seen or 4
                }
                3 -> {
                    isInitialRouting = decoder1.decodeBooleanElement(descriptor, 3)
                    seen = seen or 8
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        decoder1.endStructure(descriptor)
        // For example, input lacking is_initial_routing leaves seen at 7, and 7 and 15 is 7, not
        // 15, so the missing-field error is raised.
        if ((seen and 15) != 15) {
            throwMissingFieldException(seen, 15, descriptor)
        }
        return WaitTimeData(queuePosition, lowestQueuePosition, responseTime, isInitialRouting)
    }

    override fun serialize(encoder: Encoder, value: WaitTimeData) {
        val descriptor = this.descriptor
        val encoder1 = encoder.beginStructure(descriptor)
        encoder1.encodeIntElement(descriptor, 0, value.queuePosition)
        encoder1.encodeIntElement(descriptor, 1, value.lowestQueuePosition)
        encoder1.encodeNullableSerializableElement(descriptor, 2, ResponseTimeSerializer, value.responseTime)
        encoder1.encodeBooleanElement(descriptor, 3, value.isInitialRouting)
        encoder1.endStructure(descriptor)
    }
}
