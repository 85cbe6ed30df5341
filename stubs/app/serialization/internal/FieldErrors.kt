// Stand-in for kotlinx.serialization's plugin helper throwMissingFieldException under the name the settings DTOs use.
package app.serialization.internal

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object FieldErrors {
    /** Throws MissingFieldException naming the required elements of [goldenMask] absent from [seen]. */
    @JvmStatic
    fun throwMissingFields(seen: Int, goldenMask: Int, descriptor: SerialDescriptor): Nothing {
        throwMissingFieldException(seen, goldenMask, descriptor)
        throw IllegalStateException("unreachable")
    }
}
