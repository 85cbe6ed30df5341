package app.metadata

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Conversation fields and tags kept for the next message, in the metadata field storage. */
internal typealias MetadataStorage = app.flow.FieldStorage

/**
 * The metadata a conversation start or the next message carries: the stored conversation fields
 * and tags, or null when none are stored.
 */
internal class MetadataManager() {
    /** Where the fields and tags are kept; set once, before the metadata is read. */
    lateinit var metadataStorage: MetadataStorage

    constructor(storage: MetadataStorage) : this() {
        metadataStorage = storage
    }

    val storage: MetadataStorage get() = metadataStorage

    fun getMetadata(): Map<String, Any>? {
        val fields = storage.customFields?.let { storage.json.parseToJsonElement(it).jsonObject }.orEmpty()
        val tags = storage.tags?.let { storage.json.parseToJsonElement(it).jsonArray.map { tag -> tag.jsonPrimitive.content } }.orEmpty()
        if (fields.isEmpty() && tags.isEmpty()) return null
        val metadata = LinkedHashMap<String, Any>()
        fields.forEach { (key, value) -> value.plain()?.let { metadata[key] = it } }
        if (tags.isNotEmpty()) metadata["tags"] = tags
        return metadata
    }

    private fun JsonElement.plain(): Any? = (this as? JsonPrimitive)?.let { it.booleanOrNull ?: it.doubleOrNull ?: it.content }
}
