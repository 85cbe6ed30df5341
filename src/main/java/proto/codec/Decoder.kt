/*
 * Defines the reads a decoder must supply: primitives, structure and element-index reads, null
 * marks and inline values. decodeSerializableValue by default hands this decoder to the given
 * deserializer.
 */
package proto.codec

import app.actions.FlexibleHolder
import strategies.JsonType
import descriptors.ErrorCodes

interface Decoder {
    fun readShort(): Short
    fun readFloat(): Float
    fun readDouble(): Double
    val descriptor: FlexibleHolder
    fun beginStructure(descriptor: ErrorCodes): ProtoReader
    fun decodeElementIndex(descriptor: ErrorCodes): Int
    fun decodeNotNullMark(): Boolean
    fun readChar(): Char
    fun readInt(): Int
    fun readString(): String
    fun readLong(): Long
    fun readBoolean(): Boolean
    fun decodeInline(descriptor: ErrorCodes): Decoder
    fun readByte(): Byte
    /**
     * Returns whatever the deserializer produces from this decoder, null included.
     */
    fun decodeSerializableValue(deserializer: JsonType): Any? = deserializer.deserialize(this)

}
