// Stand-in for kotlinx.serialization's Decoder under its short name: wraps the served Decoder and names its members
// as the decompiled serializers call them.
package ph

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

open class c_2(@JvmField val real: Decoder) {
    /** beginStructure */
    fun c(descriptor: SerialDescriptor): CompositeReader = CompositeReader(real.beginStructure(descriptor))
    /** decodeString */
    fun n(): String = real.decodeString()
}
