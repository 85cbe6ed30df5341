package app.flow

import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

// returns null if no value exists
internal suspend fun FieldStorage.readCustomFields(): Map<String, Any>? = withContext(dispatcher) {
  // Decoding runs on the single-threaded storage dispatcher, so it never runs alongside a clear;
  // malformed stored JSON makes decodeFromString throw.
  customFields?.let { json.decodeFromString<Map<String, Any>>(it) }
}

// sets the stored value to null.
internal suspend fun FieldStorage.clearCustomFields() {
  withContext(dispatcher) {
    customFields = null
  }
}

// returns null if no value exists
internal suspend fun FieldStorage.readTags(): List<String>? = withContext(dispatcher) {
  tags?.let { json.decodeFromString<List<String>>(it) }
}

internal suspend fun FieldStorage.clearTags() {
  withContext(dispatcher) {
    tags = null
  }
}
