// Stand-in for kotlinx.serialization's descriptor builders (SerialDescriptorsKt) under their short name; hands on to
// the served ones.
package n9

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

object c_2 {
    /** PrimitiveSerialDescriptor(name, PrimitiveKind.STRING): the callers' values are written as strings. */
    @JvmStatic
    fun c(serialName: String): SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

    /** buildClassSerialDescriptor(name, typeParameters, builderAction) */
    @JvmStatic
    fun g(serialName: String, typeParameters: Array<SerialDescriptor>, builderAction: (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) -> Unit): SerialDescriptor =
        kotlinx.serialization.descriptors.buildClassSerialDescriptor(serialName, *typeParameters, builderAction = builderAction)

    /** buildSerialDescriptor(name, kind, typeParameters) with no elements. */
    @JvmStatic
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun i(serialName: String, kind: kotlinx.serialization.descriptors.SerialKind, typeParameters: Array<SerialDescriptor>): SerialDescriptor =
        kotlinx.serialization.descriptors.buildSerialDescriptor(serialName, kind, *typeParameters)

    /** The short name also serves a library's provider step: the value made from [source]. */
    @JvmStatic
    fun b(source: rn.q_2): rh.r_2 = rh.r_2(source)
}
