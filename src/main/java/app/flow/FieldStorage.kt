package app.flow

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
}
