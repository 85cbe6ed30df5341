// Stand-in for kotlinx.serialization's Decoder under its short name: wraps the served Decoder and names its members
// as the model's serializers call them.
package ph

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

open class c_2(@JvmField val real: Decoder) {
    /** beginStructure */
    fun c(descriptor: SerialDescriptor): CompositeReader = CompositeReader(real.beginStructure(descriptor))
    /** decodeString */
    fun n(): String = real.decodeString()

    companion object {
        /** The wrapper for [decoder]: rh.k for a JsonDecoder (the model's serializers test for it), else c_2. */
        @JvmStatic
        fun of(decoder: Decoder): c_2 = if (decoder is kotlinx.serialization.json.JsonDecoder) rh.k(decoder) else c_2(decoder)
    }
}
