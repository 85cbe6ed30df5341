// Stand-in for kotlinx.serialization's CompositeEncoder under the name app/brilera's serializers cast to (what
// proto.codec.ProtoWriter.startMessage, i.e. beginStructure, returns): hands on to the served CompositeEncoder.
package jsonstream

import kotlinx.serialization.encoding.CompositeEncoder
import proto.codec.FieldVisitor
import schema.ErrorCodes
import types.JsonType

class StreamEncoder(@JvmField val real: CompositeEncoder) : FieldVisitor {
    fun encodeStringElement(descriptor: ErrorCodes, index: Int, value: String) = real.encodeStringElement(descriptor, index, value)

    /** The callers give no element index; the served formats answer the same for every element of a structure. */
    fun shouldEncodeElementDefault(descriptor: ErrorCodes): Boolean = real.shouldEncodeElementDefault(descriptor, 0)

    @Suppress("UNCHECKED_CAST")
    fun encodeSerializableElement(descriptor: ErrorCodes, index: Int, serializer: JsonType<*>, value: Any?) =
        real.encodeSerializableElement(descriptor, index, serializer as JsonType<Any?>, value)

    override fun visitField(descriptor: ErrorCodes, index: Int, value: JsonType<*>, target: Any?) =
        encodeSerializableElement(descriptor, index, value, target)

    override fun hasNext(descriptor: ErrorCodes) = shouldEncodeElementDefault(descriptor)

    /** endStructure */
    override fun beginMessage(descriptor: ErrorCodes) = real.endStructure(descriptor)
}
