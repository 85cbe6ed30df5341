// Stand-in for kotlinx.serialization's GeneratedSerializer under its short name, as the model's serializers
// implement it (getDescriptor() as a function, serialize/deserialize over ph.d_2/ph.c_2). It can't be a KSerializer
// itself (its getDescriptor() would clash with KSerializer's descriptor property); `Of` hands it to the served library
// as a GeneratedSerializer.
package qh

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

interface z_2<T> {
    fun childSerializers(): Array<mh.b_2<*>>
    fun getDescriptor(): SerialDescriptor
    fun serialize(encoder: ph.d_2, value: T)
    fun deserialize(decoder: ph.c_2): T

    /** The served form of a model serializer; `@Serializable(with = ...)` takes a subclass (an object). */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    open class Of<T>(private val generated: z_2<T>) : GeneratedSerializer<T>, mh.b_2<T> {
        override val descriptor: SerialDescriptor get() = generated.getDescriptor()
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(*generated.childSerializers())
        override fun serialize(encoder: Encoder, value: T) = generated.serialize(ph.d_2(encoder), value)
        override fun deserialize(decoder: Decoder): T = generated.deserialize(ph.c_2.of(decoder))
    }
}
