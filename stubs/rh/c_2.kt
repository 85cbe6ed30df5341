// Stand-in for kotlinx.serialization's Json under its short name; hands on to the served Json.
package rh

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

class c_2(val json: Json) {
    val b: SerializersModule get() = json.serializersModule

    fun <T> a(source: String, deserializer: DeserializationStrategy<T>): T = json.decodeFromString(deserializer, source)

    fun <T> b(serializer: SerializationStrategy<T>, value: T): String = json.encodeToString(serializer, value)
}
