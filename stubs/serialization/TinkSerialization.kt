// Stand-ins for Tink's key and parameters serialization API and its registry, under the short names the web view's
// merged DispatchHandler uses; ReplyChannel is both Tink's ProtoParametersSerialization (create, keyTemplate) and
// the Flutter reply the same class's Pigeon bodies send through (send).
package serialization

import com.google.crypto.tink.shaded.protobuf.h_2
import core.Key
import core.KeyParameters
import proto.KeyMaterialType
import proto.OutputPrefixType
import java.nio.ByteBuffer
import java.security.GeneralSecurityException

class ReplyChannel private constructor(@JvmField val keyTemplate: Any?, private val reply: messaging.ReplyChannel?) {
    constructor(reply: messaging.ReplyChannel) : this(null, reply)

    fun send(message: Any?) {
        reply!!.reply(message)
    }

    companion object {
        @JvmStatic
        fun create(keyTemplate: Any?) = ReplyChannel(keyTemplate, null)
    }
}

interface MessageHandler {
    fun handleMessage(message: Any?, reply: ReplyChannel)
}

interface ConversationTypingUpdate

interface KeySerialization {
    fun parseKey(serialization: KeyProtoInput): Key

    fun serializeKey(o: Key): KeyProto
}

interface KeyCreator {
    fun createKeyData(keyParameters: KeyParameters): ReplyChannel

    fun parseParameters(parameters: ReplyChannel): KeyParameters
}

interface PrimitiveCreator {
    fun createPrimitive(keysetWrapper: Key): Any
}

interface KeyProtoInput

/** Tink's ProtoKeySerialization. */
class KeyProto private constructor(
    @JvmField val typeUrl: String,
    @JvmField val value: h_2,
    @JvmField val keyMaterialType: KeyMaterialType,
    @JvmField val outputPrefixType: OutputPrefixType,
    @JvmField val idRequirement: Int?,
) : KeyProtoInput {
    companion object {
        @JvmStatic
        fun create(typeUrl: String, value: h_2, keyMaterialType: KeyMaterialType, outputPrefixType: OutputPrefixType, idRequirement: Int?): KeyProto {
            if ((outputPrefixType == OutputPrefixType.RAW) != (idRequirement == null)) {
                throw GeneralSecurityException("Keys with output prefix type raw should not have an id requirement, and the others must")
            }
            return KeyProto(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement)
        }
    }
}

/** Tink's LegacyProtoKey: a key known only by its serialization. */
class KeysetWrapper(@JvmField val serialization: KeyProto) : Key() {
    companion object {
        @JvmStatic
        fun validate(serialization: KeyProto) {
            if (serialization.outputPrefixType == OutputPrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException("Unknown output prefix type")
            }
        }
    }
}

/** Tink's OutputPrefixUtil: the 5-byte prefixes (a start byte, then the key id big-endian). */
object OutputPrefixes {
    @JvmField
    val EMPTY = PrefixBytes(ByteArray(0))

    @JvmStatic
    fun tinkPrefix(idRequirement: Int?) = PrefixBytes(ByteBuffer.allocate(5).put(1).putInt(idRequirement!!).array())

    @JvmStatic
    fun legacyPrefix(idRequirement: Int?) = PrefixBytes(ByteBuffer.allocate(5).put(0).putInt(idRequirement!!).array())

    class PrefixBytes(private val data: ByteArray) {
        fun toByteArray(): ByteArray = data.copyOf()
    }
}

/** Tink's registry of key managers, by the key type URL each serves. */
object PrimitiveRegistry {
    @JvmField
    val registry = Registry()

    fun interface KeyManager {
        fun getPrimitive(serializedKey: h_2): Any
    }

    class Registry {
        @JvmField
        val keyManagers = java.util.concurrent.ConcurrentHashMap<String, KeyManager>()

        fun getKeyManager(primitiveClass: Class<*>, typeUrl: String): KeyManager =
            keyManagers[typeUrl] ?: throw GeneralSecurityException("No key manager found for key type $typeUrl")
    }
}
