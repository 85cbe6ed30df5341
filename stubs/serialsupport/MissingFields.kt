// Stand-in for kotlinx.serialization's plugin helper throwMissingFieldException under the name app/brilera uses.
package serialsupport

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object MissingFields {
    /** Throws MissingFieldException naming the required elements of [goldenMask] absent from [seen]. */
    fun throwMissing(seen: Int, goldenMask: Int, descriptor: SerialDescriptor): Nothing {
        throwMissingFieldException(seen, goldenMask, descriptor)
        throw IllegalStateException("unreachable")
    }
}
