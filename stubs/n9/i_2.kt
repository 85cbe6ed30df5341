// Stand-in for kotlinx.serialization's BuiltinSerializersKt under its short name; hands on to the served builders
// (one member, P, is a JSON-to-value helper the shrinker put under the same name).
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

    /**
     * Not a kotlinx API: the JSON-to-value reading that the shrinker put under this name (its body is not in the
     * sources; written from AnySerializer, the value kinds it writes): strings, booleans, Int/Long/Double numbers,
     * lists and maps; JSON null stays JsonNull (the result is not nullable).
     */
    @JvmStatic
    fun P(element: kotlinx.serialization.json.JsonElement): Any = when (element) {
        is kotlinx.serialization.json.JsonNull -> element
        is kotlinx.serialization.json.JsonPrimitive -> when {
            element.isString -> element.content
            element.content == "true" || element.content == "false" -> element.content.toBoolean()
            else -> element.content.toIntOrNull() ?: element.content.toLongOrNull() ?: element.content.toDouble()
        }
        is kotlinx.serialization.json.JsonArray -> element.map { P(it) }
        is kotlinx.serialization.json.JsonObject -> element.mapValues { P(it.value) }
    }
}
