// Stand-in for kotlinx.serialization's CompositeEncoder under its short name (what ph.d_2.c, i.e. beginStructure,
// returns): wraps the served CompositeEncoder; the one-letter members hand on to its real ones.
package sh

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

@Suppress("UNCHECKED_CAST")
class t_2(@JvmField val real: CompositeEncoder) : CompositeEncoder by real {
    /** shouldEncodeElementDefault; the calls pass no index (formats here read only their configuration). */
    fun i(descriptor: SerialDescriptor, index: Int = 0): Boolean = real.shouldEncodeElementDefault(descriptor, index)
    /** encodeStringElement */
    fun z(descriptor: SerialDescriptor, index: Int, value: String) = real.encodeStringElement(descriptor, index, value)
    /** encodeBooleanElement */
    fun s(descriptor: SerialDescriptor, index: Int, value: Boolean) = real.encodeBooleanElement(descriptor, index, value)
    /** encodeSerializableElement */
    fun y(descriptor: SerialDescriptor, index: Int, serializer: Any?, value: Any?) =
        real.encodeSerializableElement(descriptor, index, serializer as SerializationStrategy<Any?>, value)
    /** encodeNullableSerializableElement */
    fun n(descriptor: SerialDescriptor, index: Int, serializer: Any?, value: Any?) =
        real.encodeNullableSerializableElement(descriptor, index, serializer as SerializationStrategy<Any>, value)
    /** endStructure */
    fun b(descriptor: SerialDescriptor) = real.endStructure(descriptor)
}
