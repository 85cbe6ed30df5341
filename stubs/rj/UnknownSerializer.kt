// Stand-ins for shrunk names that only SupportSerializerFactory's kinds 13, 16 and 17 read: serializers of a library's
// classes whose bodies are not in the sources (also sj.a_2, kind 14). With no class to make, they read and write
// nothing: each call throws SerializationException.
// Library: kotlinx.serialization (served) serializers of classes the first commit does not name.
package rj

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

open class UnknownSerializer(serialName: String) : KSerializer<Any> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(serialName)
    override fun serialize(encoder: Encoder, value: Any) = throw SerializationException("${descriptor.serialName} is not in the sources")
    override fun deserialize(decoder: Decoder): Any = throw SerializationException("${descriptor.serialName} is not in the sources")
}

object l0_2 : UnknownSerializer("rj.l0_2")

/** A type whose serializer (serializer(), also a()) SupportSerializerFactory hands out. */
class k0_2 private constructor() {
    companion object : UnknownSerializer("rj.k0_2") {
        fun serializer(): KSerializer<Any> = this
        fun a(): KSerializer<Any> = this
    }
}
