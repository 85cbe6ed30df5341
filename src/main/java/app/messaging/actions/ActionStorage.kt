package app.messaging.actions

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/** The SDK's key-value storage, as the dependency factory names it. */
typealias ActionStorage = store.Storage

/** Writes stored values as JSON with kotlinx.serialization's default settings. */
object DefaultStorageSerializer : Converter {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> fromJson(type: Class<T>, source: String): T? =
        Json.decodeFromString(Json.serializersModule.serializer(type), source) as T?

    override fun <T : Any> toJson(type: Class<T>, `object`: T): String =
        Json.encodeToString(Json.serializersModule.serializer(type), `object`)
}

/** Writes stored values through [converter]. */
class JsonStorageSerializer(converter: Converter) : Converter by converter
