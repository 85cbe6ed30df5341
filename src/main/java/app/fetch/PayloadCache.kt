/*
 * Keeps payloads and entries in one insertion-ordered map, and every read and write made through
 * these methods is serialized by a single mutex.
 */
package app.fetch

import model.Entry
import model.Payload
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class PayloadCache(@Suppress("UNUSED_PARAMETER") type: Int) {
  private val mutex = Mutex()

  // Holds payloads keyed by id and entries keyed by their id.
  val map = LinkedHashMap<Any, Any>()

  suspend fun get(id: Long): Payload? = mutex.withLock {
    map[id] as Payload?
  }

  /**
   * Looks up by a String key, so a Long id stored by put never matches here.
   */
  suspend fun find(name: String): Any? = mutex.withLock {
    map[name]
  }

  suspend fun put(payload: Payload) {
    mutex.withLock {
      map[payload.id] = payload
    }
  }

  suspend fun store(entry: Entry) {
    mutex.withLock {
      map[entry.id] = entry
    }
  }
}
