// Adapters between kotlinx.serialization's served Encoder/Decoder and their decompiled interfaces in the first commit
// (proto.codec.ProtoWriter, Decoder, ProtoReader; jsonstream.StreamEncoder is the composite encoder): each member hands
// on to its served counterpart. The codec's getBuffer/descriptor (the serializers module, under a merged class's
// name) have no served value of that type.
package serialsupport

import app.actions.FlexibleHolder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import jsonstream.StreamEncoder
import proto.codec.FieldVisitor
import proto.codec.ProtoReader
import proto.codec.ProtoWriter
import schema.ErrorCodes
import types.JsonType

/** The served decoder a codec decoder reads from. */
fun served(decoder: proto.codec.Decoder): Decoder =
    (decoder as? DecoderReader)?.real ?: throw SerializationException("not a served decoder: $decoder")

/**
 * Every codec member that stands for the serializers module (getBuffer here, and the descriptor of
 * DecoderReader) ends in this function and throws UnsupportedOperationException.
 * kotlinx.serialization differs: its Encoder, Decoder and CompositeDecoder always return a
 * SerializersModule from serializersModule.
 */
private fun noModule(): Nothing = throw UnsupportedOperationException("the serializers module has no codec type")

/** A served serializer as the codec's [JsonType]. */
class ServedJsonType<T>(serializer: KSerializer<T>) : JsonType<T>, KSerializer<T> by serializer

class EncoderWriter(@JvmField val real: Encoder) : ProtoWriter {
    override fun writeField(descriptor: ErrorCodes, index: Int) = real.encodeEnum(descriptor, index)
    override fun startMessage(descriptor: ErrorCodes): FieldVisitor = StreamEncoder(real.beginStructure(descriptor))
    override fun beginNestedMessage(descriptor: ErrorCodes): ProtoWriter = EncoderWriter(real.encodeInline(descriptor))
    override fun flush() = real.encodeNull()
    override fun writeByte(value: Byte) = real.encodeByte(value)
    override fun writeShort(value: Short) = real.encodeShort(value)
    override fun writeInt(value: Int) = real.encodeInt(value)
    override fun writeLong(value: Long) = real.encodeLong(value)
    override fun writeFloat(value: Float) = real.encodeFloat(value)
    override fun writeDouble(value: Double) = real.encodeDouble(value)
    override fun writeBoolean(value: Boolean) = real.encodeBoolean(value)
    override fun writeChar(value: Char) = real.encodeChar(value)
    override fun writeString(value: String) = real.encodeString(value)
    @Suppress("UNCHECKED_CAST")
    override fun writeValue(type: JsonType<*>, value: Any?) = real.encodeSerializableValue(type as JsonType<Any?>, value)
    override fun getBuffer(): FlexibleHolder = noModule()
}

class DecoderReader(@JvmField val real: Decoder) : proto.codec.Decoder {
    override fun readShort() = real.decodeShort()
    override fun readFloat() = real.decodeFloat()
    override fun readDouble() = real.decodeDouble()
    override val descriptor: FlexibleHolder get() = noModule()
    override fun beginStructure(descriptor: ErrorCodes): ProtoReader = StructureReader(real.beginStructure(descriptor))
    override fun decodeElementIndex(descriptor: ErrorCodes) = real.decodeEnum(descriptor)
    override fun decodeNotNullMark() = real.decodeNotNullMark()
    override fun readChar() = real.decodeChar()
    override fun readInt() = real.decodeInt()
    override fun readString() = real.decodeString()
    override fun readLong() = real.decodeLong()
    override fun readBoolean() = real.decodeBoolean()
    override fun decodeInline(descriptor: ErrorCodes): proto.codec.Decoder = DecoderReader(real.decodeInline(descriptor))
    override fun readByte() = real.decodeByte()
}

@Suppress("UNCHECKED_CAST")
class StructureReader(@JvmField val real: CompositeDecoder) : ProtoReader {
    override fun beginMessage(descriptor: ErrorCodes) = real.endStructure(descriptor)
    override fun readMessageField(descriptor: ErrorCodes, index: Int, type: JsonType<*>, previousValue: Any?): Any? =
        real.decodeSerializableElement(descriptor, index, type as DeserializationStrategy<Any?>, previousValue)
    override fun readGroup(descriptor: ErrorCodes, index: Int, type: JsonType<*>, previousValue: Any?): Any? =
        real.decodeNullableSerializableElement(descriptor, index, type as DeserializationStrategy<Any?>, previousValue)
    override fun getFieldCount(descriptor: ErrorCodes) = real.decodeElementIndex(descriptor)
    override fun readInt(descriptor: ErrorCodes, index: Int) = real.decodeIntElement(descriptor, index)
    override fun readLong(descriptor: ErrorCodes, index: Int) = real.decodeLongElement(descriptor, index)
    override fun readFloat(descriptor: ErrorCodes, index: Int) = real.decodeFloatElement(descriptor, index)
    override fun readDouble(descriptor: ErrorCodes, index: Int) = real.decodeDoubleElement(descriptor, index)
    override fun readBoolean(descriptor: ErrorCodes, index: Int) = real.decodeBooleanElement(descriptor, index)
    override fun readString(descriptor: ErrorCodes, index: Int) = real.decodeStringElement(descriptor, index)
    override fun readByte(descriptor: ErrorCodes, index: Int) = real.decodeByteElement(descriptor, index)
    override fun readShort(descriptor: ErrorCodes, index: Int) = real.decodeShortElement(descriptor, index)
    override fun readChar(descriptor: ErrorCodes, index: Int) = real.decodeCharElement(descriptor, index)
    override fun getBuffer(): FlexibleHolder = noModule()
    override fun readMessage(descriptor: ErrorCodes, index: Int): proto.codec.Decoder =
        DecoderReader(real.decodeInlineElement(descriptor, index))
}
