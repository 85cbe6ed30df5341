// Stand-in for kotlinx.serialization's Json under the short name TaggedHolder uses; hands on to the served Json.
package serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

class JsonCodec(val json: Json) {
    fun <T> encode(serializer: SerializationStrategy<T>, value: T): String = json.encodeToString(serializer, value)

    fun <T> decode(source: String, deserializer: DeserializationStrategy<T>): T = json.decodeFromString(deserializer, source)

    companion object {
        @JvmField
        val DEFAULT = JsonCodec(Json)
    }
}
