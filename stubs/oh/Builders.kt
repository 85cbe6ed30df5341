// Stand-ins for kotlinx.serialization's descriptor builder and serial kinds under their shrunk names: a_2 is the
// ClassSerialDescriptorBuilder (b its annotations, a(builder, name, descriptor) adds an element), i_2 the kinds;
// both hand on to the served ones.
package oh

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

class a_2(val real: ClassSerialDescriptorBuilder) {
    var b: List<Annotation>
        get() = real.annotations
        set(value) { real.annotations = value }

    companion object {
        @JvmStatic
        fun a(builder: a_2, elementName: String, descriptor: SerialDescriptor) = builder.real.element(elementName, descriptor)
    }
}

object i_2 {
    @JvmField val f: SerialKind = SerialKind.CONTEXTUAL
    @JvmField val polymorphic: SerialKind = PolymorphicKind.OPEN
    @JvmField val classKind: SerialKind = StructureKind.CLASS
}
