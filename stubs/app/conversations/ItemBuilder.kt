// Stand-in for kotlinx.serialization's enum descriptor builder action (compiled into the app under this merged
// name): kind 12 adds one object element per enum value, named after it.
package app.conversations

import app.serial.EnumCoder
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.StructureKind

class ItemBuilder(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    override fun invoke(builder: Any?): Any? {
        builder as ClassSerialDescriptorBuilder
        for (value in (target as EnumCoder).values) {
            builder.element(value.name, kotlinx.serialization.descriptors.buildSerialDescriptor("${builder.serialName}.${value.name}", StructureKind.OBJECT))
        }
        return Unit
    }
}
