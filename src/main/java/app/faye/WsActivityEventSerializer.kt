/*
 * A hand-written kotlinx.serialization serializer for WsActivityEvent, shaped like plugin output.
 * The descriptor fixes four indexed elements, childSerializers lists serializers in the same
 * order, and deserialize and serialize address fields by those indices. Decoding accepts elements
 * in any order, records in a bitmask which ones arrived, and fails when a required one is missing.
 * Encoding always writes role, type and data, and writes appUserId only when it is set or the
 * format asks for defaults.
 */
package app.faye

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object WsActivityEventSerializer : GeneratedSerializer<WsActivityEvent> {

    /**
     * The element order fixes the indices used below: 0 role, 1 type, 2 appUserId, 3 data.
     * Reordering these without changing the when branches and encode calls would read and write
     * the wrong fields. The serial name is a fixed string, separate from the Kotlin class name.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("zendesk.conversationkit.android.internal.faye.WsActivityEventDto") {
            element("role", String.serializer().descriptor, isOptional = false)
            element("type", String.serializer().descriptor, isOptional = false)
            element("appUserId", String.serializer().nullable.descriptor, isOptional = true)
            element("data", ActivityEventData.serializer().descriptor, isOptional = false)
        }

    /**
     * Must list the serializers in the same order as the descriptor's elements, one for each.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            ActivityEventData.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): WsActivityEvent {
        val composite = decoder.beginStructure(descriptor)
        var role: String? = null
        var type: String? = null
        var appUserId: String? = null
        var data: ActivityEventData? = null
        // Bit i is set once element i has been decoded: role adds 1, type 2, appUserId 4 and data
        // 8.
        var seen = 0
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }

                0 -> {
                    role = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    type = composite.decodeStringElement(descriptor, 1)
                    seen = seen or (1 shl 1)
                }

                2 -> {
                    // A JSON null here leaves appUserId null but still sets its bit.
                    appUserId = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), appUserId)
                    seen = seen or (1 shl 2)
                }

                3 -> {
                    data = composite.decodeSerializableElement(descriptor, 3, ActivityEventData.serializer(), data)
                    seen = seen or (1 shl 3)
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // role, type and data are required; appUserId may be absent.
        if ((seen and 0b1011) != 0b1011) {
            // Example: input with role and data but no type gives seen 9. Since 9 and 0b1011 is 9,
            // not 11, a MissingFieldException is thrown for the absent element.
            throwMissingFieldException(seen, 0b1011, descriptor)
        }
        // The mask check above ensures role, type and data were all assigned, so these non-null
        // assertions hold.
        return WsActivityEvent(role!!, type!!, appUserId, data!!)
    }

    override fun serialize(encoder: Encoder, value: WsActivityEvent) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.role)
            encodeStringElement(descriptor, 1, value.type)
            // A null appUserId is left out unless the format encodes defaults, in which case an
            // explicit null is written.
            if (shouldEncodeElementDefault(descriptor, 2) || value.appUserId != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.appUserId)
            }
            encodeSerializableElement(
                descriptor,
                3,
                ActivityEventData.serializer(),
                value.data
            )
        }
    }
}
