// Stand-ins for kotlinx.serialization's descriptor pieces under the names the merged dispatchers use: the
// descriptor type, its kinds and a descriptor bound to the class it serves (the served withContext's form).
package descriptors

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

typealias TypeDescriptor = SerialDescriptor

object DescriptorKinds {
    @JvmField val polymorphic: SerialKind = PolymorphicKind.OPEN
}

@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)
class ClassBoundDescriptor(private val original: SerialDescriptor, val kClass: KClass<*>) : SerialDescriptor by original {
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"
}
