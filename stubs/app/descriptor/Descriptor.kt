// Stand-in for kotlinx.serialization's SerialDescriptor as the JSON element marker and the merged dispatcher call it;
// hands on to the served one. Also the serial kinds under the names they use.
package app.descriptor

import kotlinx.serialization.descriptors.SerialDescriptor

class Descriptor(val descriptor: SerialDescriptor) {
    fun isElementOptional(index: Int) = descriptor.isElementOptional(index)

    fun elementDescriptor(index: Int) = Descriptor(descriptor.getElementDescriptor(index))

    fun isNullable() = descriptor.isNullable

    fun elementCount() = descriptor.elementsCount

    fun elementAnnotations(index: Int) = descriptor.getElementAnnotations(index)

    fun elementName(index: Int) = descriptor.getElementName(index)

    fun kind() = descriptor.kind

    override fun toString() = descriptor.toString()
}

object ScalarKinds {
    @JvmField val DEFAULT: kotlinx.serialization.descriptors.SerialKind = kotlinx.serialization.descriptors.StructureKind.OBJECT
}

object CompositeKinds {
    @JvmField val DEFAULT: kotlinx.serialization.descriptors.SerialKind = kotlinx.serialization.descriptors.SerialKind.ENUM
}

object EnumKinds {
    @JvmField val ENUM: kotlinx.serialization.descriptors.SerialKind = kotlinx.serialization.descriptors.SerialKind.ENUM
}
