// Stand-in for kotlinx.serialization's buildSerialDescriptor as the merged dispatcher calls it: the builder action
// gets the served builder; hands on to the served one.
package app.descriptors

import app.descriptor.Descriptor
import kotlinx.serialization.descriptors.SerialKind

object Descriptors {
    @JvmStatic
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun build(serialName: String, kind: SerialKind, typeParameters: Array<Descriptor>, builderAction: (Any?) -> Any?): Descriptor =
        Descriptor(kotlinx.serialization.descriptors.buildSerialDescriptor(serialName, kind, *typeParameters.map { it.descriptor }.toTypedArray()) {
            builderAction(this)
        })
}
