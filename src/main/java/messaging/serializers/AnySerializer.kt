/*
 * Encodes a value of unknown static type by checking its runtime type. Ints, strings, booleans,
 * doubles and longs each go to their own encoder call, while lists and maps are encoded through
 * wrappers built around this object. Any other type throws j_2. Decoding requires a decoder of
 * type k and rebuilds the value with i_2.P.
 */
package messaging.serializers

import mh.j_2
import n9.i_2
import n9.P
import oh.g_2
import proto.codec.d_2
import qh.g1_2
import rh.k
import kotlin.jvm.internal.m0_2

internal object AnySerializer : mh.b_2<Any> {
    override val descriptor: g_2 = n9.c_2.g("Any", arrayOf<g_2>(), kn.c_2(10))

    override fun serialize(encoder: d_2, value: Any) {
        when (value) {
            is Int -> encoder.p(value)
            is String -> encoder.r(value)
            is Boolean -> encoder.h(value)
            is Double -> encoder.e(value)
            is Long -> encoder.q(value)
            is List<*> -> encoder.o(i_2.a(this), value)
            is Map<*, *> -> {
                i_2.K(m0_2.a)
                encoder.o(i_2.b(g1_2.a, this), value)
            }
            else -> throw j_2("Unsupported type: ${value::class}")
        }
    }

    override fun deserialize(decoder: ph.c_2): Any {
        val jsonDecoder = decoder as? k
            ?: throw j_2("This class can be loaded only by Json")
        val json = jsonDecoder.j()
        return i_2.P(json)
    }
}
