// Stand-in for kotlinx.serialization's plugin helpers (PluginExceptionsKt) under their short name; hands on to the served ones.
package qh

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object s0_2 {
    /** Throws MissingFieldException naming the required elements of [goldenMask] absent from [seen]. */
    @JvmStatic
    fun i(seen: Int, goldenMask: Int, descriptor: SerialDescriptor) = throwMissingFieldException(seen, goldenMask, descriptor)

    /** createSimpleEnumSerializer: an enum written by its constants' names. */
    @JvmStatic
    fun <T : Enum<T>> e(serialName: String, values: Array<T>): kotlinx.serialization.KSerializer<T> =
        kotlinx.serialization.internal.EnumSerializer(serialName, values)
}
