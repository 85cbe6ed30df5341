// Stand-in for kotlinx.serialization's SerialDescriptor as the JSON element marker calls it; hands on to the served one.
package app.descriptor

import kotlinx.serialization.descriptors.SerialDescriptor

class Descriptor(private val descriptor: SerialDescriptor) {
    fun isElementOptional(index: Int) = descriptor.isElementOptional(index)

    fun elementDescriptor(index: Int) = Descriptor(descriptor.getElementDescriptor(index))

    fun isNullable() = descriptor.isNullable
}
