// Stand-in for kotlinx.serialization's Encoder under its short name: wraps the served Encoder and names its members
// as the model's serializers call them.
package ph

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

open class d_2(@JvmField val real: Encoder) {
    /** beginStructure */
    fun c(descriptor: SerialDescriptor): sh.t_2 = sh.t_2(real.beginStructure(descriptor))
    /** encodeString */
    fun r(value: String) = real.encodeString(value)
    /** encodeInt */
    fun p(value: Int) = real.encodeInt(value)
    /** encodeBoolean */
    fun h(value: Boolean) = real.encodeBoolean(value)
    /** encodeDouble */
    fun e(value: Double) = real.encodeDouble(value)
    /** encodeLong */
    fun q(value: Long) = real.encodeLong(value)
    /** encodeSerializableValue */
    @Suppress("UNCHECKED_CAST")
    fun o(serializer: SerializationStrategy<*>, value: Any?) = real.encodeSerializableValue(serializer as SerializationStrategy<Any?>, value)
}
