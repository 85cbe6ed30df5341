/*
 * Casts the client's source to ResourceSource and fetches by key; the second variant also passes a
 * fixed 100.
 */
package app.fetch

import app.log.MessageLogEntryMapper
import app.resource.ResourceSource

internal suspend fun loadResource(client: MessageLogEntryMapper, key: String): Any? = (client.source as ResourceSource).fetch(key)

internal suspend fun loadResourceWithLimit(client: MessageLogEntryMapper, key: String): Any? =
  (client.source as ResourceSource).fetch(key, 100)
