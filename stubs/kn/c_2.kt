// Stand-in for a shrunk lambda class that the decompiled AnySerializer hands to the descriptor builder (n9.c_2.g) as
// its builder action; its body is not in the sources, so it adds no elements (the descriptor of "Any" has none).
package kn

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class c_2(@JvmField val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {}
}
