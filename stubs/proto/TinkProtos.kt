// Stand-ins for Tink's key protos (com.google.crypto.tink.proto, generated protobuf-lite) under the shrunk API the
// web view's merged DispatchHandler calls: parseFrom, getters, newBuilder; a message's e() is toByteString, a
// builder's a() is build, d() copyOnWrite and e its instance. Messages go to and from the protobuf wire format
// (varint and length-delimited fields) through ProtoFields.
package proto

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.h_2
import java.io.ByteArrayOutputStream

/**
 * Messages here hold their fields as plain values or a decoded field map: parseFrom turns bytes
 * into that map through ProtoFields.decode, getters read numbered entries from it (a missing field
 * reads as 0 or empty bytes), and e() writes the set fields back through ProtoFields.encode.
 */
enum class KeyMaterialType { UNKNOWN_KEYMATERIAL, SYMMETRIC, ASYMMETRIC_PRIVATE, ASYMMETRIC_PUBLIC, REMOTE }

enum class OutputPrefixType {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY;

    fun getNumber(): Int = ordinal
}

/** The protobuf wire format of the few fields these protos have: a varint (Long) or bytes (ByteArray) each. */
object ProtoFields {
    fun encode(vararg fields: Pair<Int, Any>): h_2 {
        val out = ByteArrayOutputStream()
        for ((number, value) in fields) {
            if (value is ByteArray) {
                varint(out, (number shl 3 or 2).toLong())
                varint(out, value.size.toLong())
                out.write(value)
            } else {
                varint(out, (number shl 3).toLong())
                varint(out, (value as Number).toLong())
            }
        }
        val bytes = out.toByteArray()
        return h_2.e(0, bytes.size, bytes)
    }

    fun decode(source: h_2): Map<Int, Any> {
        val bytes = source.i()
        val fields = HashMap<Int, Any>()
        var i = 0
        fun next(): Long {
            var result = 0L
            var shift = 0
            while (true) {
                if (i >= bytes.size || shift > 63) throw InvalidProtocolBufferException("Truncated message")
                val b = bytes[i++].toInt()
                result = result or ((b and 0x7f).toLong() shl shift)
                if (b and 0x80 == 0) return result
                shift += 7
            }
        }
        while (i < bytes.size) {
            val tag = next()
            // Unlike protobuf-java, which keeps fields of wire types 1 and 5 and groups as unknown
            // fields and rejects a field number of zero, this stub throws on any wire type but 0
            // and 2 and accepts field number zero.
            when ((tag and 7).toInt()) {
                0 -> fields[(tag ushr 3).toInt()] = next()
                2 -> {
                    val length = next().toInt()
                    if (length < 0 || i + length > bytes.size) throw InvalidProtocolBufferException("Truncated message")
                    fields[(tag ushr 3).toInt()] = bytes.copyOfRange(i, i + length)
                    i += length
                }
                else -> throw InvalidProtocolBufferException("Protocol message tag had invalid wire type")
            }
        }
        return fields
    }

    private fun varint(out: ByteArrayOutputStream, value: Long) {
        var v = value
        while (v and 0x7fL.inv() != 0L) {
            out.write((v and 0x7f or 0x80).toInt())
            v = v ushr 7
        }
        out.write(v.toInt())
    }

    fun bytes(fields: Map<Int, Any>, number: Int): h_2 = (fields[number] as ByteArray?)?.let { h_2.e(0, it.size, it) } ?: h_2.EMPTY

    fun int(fields: Map<Int, Any>, number: Int): Int = (fields[number] as Long? ?: 0L).toInt()
}

class KeyTemplateProto private constructor(
    private val typeUrl: String,
    private val value: h_2,
    private val outputPrefixType: OutputPrefixType,
) {
    fun getTypeUrl(): String = typeUrl

    fun getValue(): h_2 = value

    fun getOutputPrefixType(): OutputPrefixType = outputPrefixType

    class Builder {
        private var typeUrl = ""
        private var value = h_2.EMPTY
        private var outputPrefixType = OutputPrefixType.UNKNOWN_PREFIX

        fun setTypeUrl(typeUrl: String) = apply { this.typeUrl = typeUrl }

        fun setValue(value: h_2) = apply { this.value = value }

        fun setOutputPrefixType(type: OutputPrefixType) = apply { outputPrefixType = type }

        fun a(): Any = KeyTemplateProto(typeUrl, value, outputPrefixType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** XAesGcmKey { version = 1; params = 2 (XAesGcmParams { salt_size = 1 }); key_value = 3 }. */
class XAesGcmKeyProto private constructor(private val fields: Map<Int, Any>) {
    fun getVersion(): Int = ProtoFields.int(fields, 1)

    fun getParams(): Params = Params(ProtoFields.decode(ProtoFields.bytes(fields, 2)))

    fun getKeyValue(): h_2 = ProtoFields.bytes(fields, 3)

    class Params(private val fields: Map<Int, Any>) {
        fun getSaltSize(): Int = ProtoFields.int(fields, 1)
    }

    companion object {
        @JvmStatic
        fun parseFrom(data: h_2, registry: ExtensionRegistryLite): XAesGcmKeyProto = XAesGcmKeyProto(ProtoFields.decode(data))
    }
}

/** XChaCha20Poly1305KeyFormat { version = 1 }. */
class XChaCha20Poly1305KeyFormatProto private constructor(private val version: Int) {
    fun getVersion(): Int = version

    fun e(): h_2 = if (version == 0) h_2.EMPTY else ProtoFields.encode(1 to version)

    companion object {
        private val DEFAULT = XChaCha20Poly1305KeyFormatProto(0)

        @JvmStatic
        fun getDefaultInstance() = DEFAULT

        @JvmStatic
        fun parseFrom(data: h_2, registry: ExtensionRegistryLite) = XChaCha20Poly1305KeyFormatProto(ProtoFields.int(ProtoFields.decode(data), 1))
    }
}

/** XChaCha20Poly1305Key { version = 1; key_value = 3 }. */
class XChaCha20Poly1305KeyProto private constructor(private var version: Int, private var keyValue: h_2) {
    fun getVersion(): Int = version

    fun getKeyValue(): h_2 = keyValue

    /**
     * A key whose key_value is empty still writes field 3 here with length 0, while
     * protobuf-java's proto3 serialization leaves an empty bytes field out.
     */
    fun e(): h_2 = if (version == 0) ProtoFields.encode(3 to keyValue.i()) else ProtoFields.encode(1 to version, 3 to keyValue.i())

    class Builder {
        @JvmField
        var e = XChaCha20Poly1305KeyProto(0, h_2.EMPTY)

        /** Copy on write: the builder's instance becomes its own copy before a setter changes it. */
        fun d() {
            e = XChaCha20Poly1305KeyProto(e.version, e.keyValue)
        }

        fun a(): Any = XChaCha20Poly1305KeyProto(e.version, e.keyValue)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()

        @JvmStatic
        fun setKeyValue(proto: XChaCha20Poly1305KeyProto, value: h_2) {
            proto.keyValue = value
        }

        @JvmStatic
        fun parseFrom(data: h_2, registry: ExtensionRegistryLite): XChaCha20Poly1305KeyProto {
            val fields = ProtoFields.decode(data)
            return XChaCha20Poly1305KeyProto(ProtoFields.int(fields, 1), ProtoFields.bytes(fields, 3))
        }
    }
}
