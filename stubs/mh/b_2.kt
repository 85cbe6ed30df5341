// Stand-in for kotlinx.serialization's KSerializer under its short name, as the model's serializers override it:
// their serialize/deserialize take the shrunk Encoder/Decoder (ph.d_2, ph.c_2); the served entry points hand on to them.
// A served serializer becomes one with `b_2.of(serializer)`.
package mh

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

interface b_2<T> : KSerializer<T> {
    fun serialize(encoder: ph.d_2, value: T): Unit = serialize(encoder.real, value)
    fun deserialize(decoder: ph.c_2): T = deserialize(decoder.real)
    override fun serialize(encoder: Encoder, value: T): Unit = serialize(ph.d_2(encoder), value)
    override fun deserialize(decoder: Decoder): T = deserialize(ph.c_2.of(decoder))

    private class Of<T>(s: KSerializer<T>) : b_2<T>, KSerializer<T> by s

    companion object {
        @JvmStatic
        fun <T> of(serializer: KSerializer<T>): b_2<T> = serializer as? b_2<T> ?: Of(serializer)
    }
}
