package n9

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The SDK's JSON-to-value reading, the inverse of what AnySerializer writes: strings, booleans, Int/Long/Double
 * numbers, lists and maps; JSON null stays JsonNull (the result is not nullable).
 */
fun i_2.P(element: JsonElement): Any = when (element) {
    is JsonNull -> element
    is JsonPrimitive -> when {
        element.isString -> element.content
        element.content == "true" || element.content == "false" -> element.content.toBoolean()
        else -> element.content.toIntOrNull() ?: element.content.toLongOrNull() ?: element.content.toDouble()
    }
    is JsonArray -> element.map { P(it) }
    is JsonObject -> element.mapValues { P(it.value) }
}
