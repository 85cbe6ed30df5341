// Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor under its short name: the served class, built
// for a model serializer (qh.z_2); `k` is addElement.
package qh

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal class u0_2(serialName: String, generated: z_2<*>?, elementsCount: Int) :
    PluginGeneratedSerialDescriptor(serialName, generated?.let { z_2.Of(it) }, elementsCount) {
    fun k(name: String, isOptional: Boolean) = addElement(name, isOptional)
}
