package app.flow

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import app.messaging.actions.MessagingStorage
import app.storage.StoredValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json

/**
 * [MessagingStorage] wrapper that keeps values as Json encoded strings, decoded with [json]
 * on retrieval.
 */
internal class FieldStorage(storage: MessagingStorage, internal val json: Json) {

  // Single-threaded dispatcher for storage access.
  internal val dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

  /**
   * Json encoded string of a [Map] stored under the key CUSTOM_FIELDS
   */
  internal var customFields: String? by StoredValue(storage, "CUSTOM_FIELDS", String::class.java)

  /**
   * Json encoded string of a [List] stored under the key TAGS
   */
  internal var tags: String? by StoredValue(storage, "TAGS", String::class.java)

  /** Adds [fields] to the stored conversation fields; a field already stored takes the new value. */
  internal fun addFields(fields: Map<*, *>) {
    val stored = customFields?.let { json.parseToJsonElement(it).jsonObject }.orEmpty()
    customFields = JsonObject(stored + fields.entries.associate { (key, value) -> key.toString() to (value ?: "").toJson() }).toString()
  }

  /** Adds [entries] to the stored tags, each once. */
  internal fun addEntries(entries: List<*>) {
    val stored = tags?.let { json.parseToJsonElement(it).jsonArray.map { tag -> tag.jsonPrimitive.content } }.orEmpty()
    tags = JsonArray((stored + entries.map { it.toString() }).distinct().map(::JsonPrimitive)).toString()
  }

  internal fun clearFields() { customFields = null }

  internal fun clearEntries() { tags = null }

  private fun Any.toJson(): JsonElement = when (this) {
    is Boolean -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    else -> JsonPrimitive(toString())
  }
}

/** The metadata storage, under the name the shape holder's metadata factory uses. */
internal typealias MetadataStorage = FieldStorage

/** The metadata manager, under the name the shape holder's metadata factory uses. */
internal typealias MetadataManager = app.metadata.MetadataManager
