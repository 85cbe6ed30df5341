// Stand-ins for kotlinx.serialization's object and enum serializers (compiled into the app) as the merged
// dispatcher builds their descriptors: ValueSerializer an object's (its annotations), EnumCoder an enum's (its
// values and a descriptor it may already have), ElementsBuilder the object descriptor's builder action (kind 0
// sets the annotations), SerialException the served exception.
package app.serial

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

typealias SerialException = kotlinx.serialization.SerializationException

class ValueSerializer(val annotations: List<Annotation> = emptyList())

class EnumCoder(val values: Array<out Enum<*>>, val descriptor: Any? = null)

class ElementsBuilder(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(builder: Any?): Any? {
        (builder as ClassSerialDescriptorBuilder).annotations = (target as ValueSerializer).annotations
        return Unit
    }
}
