// The SDK's shrunk lambda class whose kind picks the body; kind 10 is AnySerializer's descriptor builder action
// (handed to n9.c_2.g), which adds no elements: the descriptor of "Any" has none.
package kn

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class c_2(@JvmField val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {}
}
