// Stand-in for kotlinx.serialization's buildSerialDescriptor as the merged dispatchers call it: the builder
// action gets the builder under its shrunk name (oh.a_2); hands on to the served builder.
package builders

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

object DescriptorBuilders {
    @JvmStatic
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun build(serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builderAction: (Any?) -> Any?): SerialDescriptor =
        kotlinx.serialization.descriptors.buildSerialDescriptor(serialName, kind, *typeParameters) { builderAction(oh.a_2(this)) }
}
