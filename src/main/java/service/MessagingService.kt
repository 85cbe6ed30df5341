package service

import android.content.Context
import kotlinx.serialization.json.Json

/** A service of the messaging: over its JSON; over the application [context] and that JSON service; or over the fields' repository, kit, client and events. */
class MessagingService private constructor(val context: Context?, val json: Json?, val parts: List<Any?>) {
    constructor(json: Json) : this(null, json, emptyList())

    constructor(context: Context, serializerService: MessagingService) : this(context, serializerService.json, listOf(serializerService))

    constructor(repository: Any, connection: Any, client: Any, events: Any) : this(null, null, listOf(repository, connection, client, events))
}
