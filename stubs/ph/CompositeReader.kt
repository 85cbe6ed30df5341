// Stand-in for kotlinx.serialization's CompositeDecoder as the model's serializers call it (what ph.c_2.c, i.e.
// beginStructure, returns): wraps the served CompositeDecoder; the one-letter members hand on to its real ones.
package ph

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

@Suppress("UNCHECKED_CAST")
class CompositeReader(@JvmField val real: CompositeDecoder) : CompositeDecoder by real {
    /** decodeElementIndex */
    fun u(descriptor: SerialDescriptor): Int = real.decodeElementIndex(descriptor)
    /** decodeSerializableElement */
    fun <T> t(descriptor: SerialDescriptor, index: Int, serializer: Any?, previous: T?): T =
        real.decodeSerializableElement(descriptor, index, serializer as DeserializationStrategy<T>, previous)
    /** decodeNullableSerializableElement */
    fun <T : Any> v(descriptor: SerialDescriptor, index: Int, serializer: Any?, previous: T?): T? =
        real.decodeNullableSerializableElement(descriptor, index, serializer as DeserializationStrategy<T?>, previous)
    /** decodeBooleanElement */
    fun q(descriptor: SerialDescriptor, index: Int): Boolean = real.decodeBooleanElement(descriptor, index)
    /** decodeStringElement */
    fun m(descriptor: SerialDescriptor, index: Int): String = real.decodeStringElement(descriptor, index)
    /** endStructure */
    fun b(descriptor: SerialDescriptor) = real.endStructure(descriptor)
}
