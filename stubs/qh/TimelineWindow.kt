// Stand-in for kotlinx.serialization's enum serializer factory (createAnnotatedEnumSerializer) under its
// short name; hands on to the served one.
package qh

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

object TimelineWindow {
    @JvmStatic
    fun <T : Enum<T>> createEnumSerializer(
        serialName: String,
        values: Array<T>,
        names: Array<String?>,
        entryAnnotations: Array<Array<Annotation>?>,
    ): KSerializer<T> = createAnnotatedEnumSerializer(serialName, values, names, entryAnnotations, null)
}
