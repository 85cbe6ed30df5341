/*
 * Converts a latitude and longitude pair to and from a two-element structure whose elements are
 * named lat and long, both doubles. Decoding reads elements in whatever order the decoder yields
 * them, records each one seen in a bit mask, and hands that mask with the values to the
 * Coordinates constructor. Encoding always writes lat and then long.
 */
package app.conversation.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object CoordinatesDtoSerializer : GeneratedSerializer<Coordinates> {
    /**
     * Element indexes follow the order of the addElement calls, so 0 is lat and 1 is long, and the
     * element count of 2 must match them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.CoordinatesDto", this, 2)
        .also { it.addElement("lat", isOptional = false); it.addElement("long", isOptional = false) }

    override fun deserialize(decoder: Decoder): Coordinates {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)

        // bit set of the elements that were present
        var i = 0
        var lat = 0.0
        var loop = true
        var long = 0.0
        // Loops until decodeElementIndex returns -1, its end-of-structure value; for input with
        // long before lat the indexes come as 1, 0, -1 and the mask goes 2, then 3.
        while (loop) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> loop = false
                0 -> {
                    lat = beginStructure.decodeDoubleElement(descriptor, decodeElementIndex)
                    i = i or 1
                }
                1 -> {
                    long = beginStructure.decodeDoubleElement(descriptor, decodeElementIndex)
                    i = i or 2
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }

        beginStructure.endStructure(descriptor)
        // A missing element leaves its variable at 0.0, so only the mask shows whether lat or long
        // was present.
        return Coordinates(i, lat, long)
    }

    override fun serialize(encoder: Encoder, value: Coordinates) {
        val descriptor = this.descriptor

        val beginStructure = encoder.beginStructure(descriptor)

        val lat = value.lat

        var fieldIndex = 0
        beginStructure.encodeDoubleElement(descriptor, fieldIndex, lat)

        val long = value.long

        fieldIndex = 1
        beginStructure.encodeDoubleElement(descriptor, fieldIndex, long)

        beginStructure.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Double.serializer(), Double.serializer())
}
