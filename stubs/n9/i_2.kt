// Stand-in for kotlinx.serialization's BuiltinSerializersKt under its short name; hands on to the served builders.
// The SDK's JSON-to-value reading that the shrinker put under this name, P, is in src/main/java/n9/JsonValues.kt.
package n9

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

object i_2 {
    /** getNullable */
    @JvmStatic
    fun <T : Any> x(serializer: KSerializer<T>): mh.b_2<T?> = mh.b_2.of(serializer.nullable)

    /** ListSerializer */
    @JvmStatic
    fun <T> a(element: KSerializer<T>): KSerializer<List<T>> = kotlinx.serialization.builtins.ListSerializer(element)

    /** MapSerializer */
    @JvmStatic
    fun <K, V> b(key: KSerializer<K>, value: KSerializer<V>): KSerializer<Map<K, V>> = kotlinx.serialization.builtins.MapSerializer(key, value)

    /** String.serializer() (the builtins' serializer(StringCompanionObject)) */
    @JvmStatic
    fun K(companion: String.Companion): KSerializer<String> = String.serializer()

}
