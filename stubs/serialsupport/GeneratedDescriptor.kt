// Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor under the name app/brilera uses: the served
// descriptor (an ErrorCodes, the code's SerialDescriptor), whose element descriptors come from [generated]'s
// child serializers.
package serialsupport

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import schema.ErrorCodes

@OptIn(InternalSerializationApi::class)
internal class GeneratedDescriptor(serialName: String, generated: GeneratedSerializer<*>, elementsCount: Int) :
    PluginGeneratedSerialDescriptor(serialName, Children(generated), elementsCount), ErrorCodes {

    @Suppress("UNCHECKED_CAST")
    private class Children(val generated: GeneratedSerializer<*>) : kotlinx.serialization.internal.GeneratedSerializer<Any?> {
        override val descriptor get() = generated.descriptor
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(*generated.childSerializers())
        override fun serialize(encoder: Encoder, value: Any?) = (generated as KSerializer<Any?>).serialize(encoder, value)
        override fun deserialize(decoder: Decoder): Any? = generated.deserialize(decoder)
    }
}
