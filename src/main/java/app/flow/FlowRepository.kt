package app.flow

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.coroutines.withContext

/**
 * The metadata a conversation start or the next message carries: the stored conversation fields
 * and tags, or null when none are stored.
 */
internal class FlowRepository() {
    /** Where the fields and tags are kept; set once, before the metadata is read. */
    lateinit var metadataStorage: FieldStorage

    constructor(storage: FieldStorage) : this() {
        metadataStorage = storage
    }

    val storage: FieldStorage get() = metadataStorage

    /** The metadata, read on the storage's dispatcher. */
    suspend fun load(): Map<String, Any>? = withContext(storage.dispatcher) { getMetadata() }

    /** Adds [params] to the stored conversation fields, on the storage's dispatcher; none given, nothing is stored. */
    suspend fun save(params: Map<*, *>?) {
        if (!params.isNullOrEmpty()) withContext(storage.dispatcher) { storage.addFields(params) }
    }

    fun getMetadata(): Map<String, Any>? {
        val fields = storage.customFields?.let { storage.json.parseToJsonElement(it).jsonObject }.orEmpty()
        val tags = storage.tags?.let { storage.json.parseToJsonElement(it).jsonArray.map { tag -> tag.jsonPrimitive.content } }.orEmpty()
        if (fields.isEmpty() && tags.isEmpty()) return null
        val metadata = LinkedHashMap<String, Any>()
        fields.forEach { (key, value) -> value.plain()?.let { metadata[key] = it } }
        if (tags.isNotEmpty()) metadata["tags"] = tags
        return metadata
    }

    private fun JsonElement.plain(): Any? = (this as? JsonPrimitive)?.let { if (it.isString) it.content else it.booleanOrNull ?: it.doubleOrNull ?: it.contentOrNull }
}
