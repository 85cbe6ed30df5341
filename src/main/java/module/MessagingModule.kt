package module

import android.content.Context
import app.conversation.state.ConversationKit
import app.dispatch2.MainDispatchQueue
import kotlinx.serialization.json.Json
import messaging.Messaging
import settings.ConversationSettings

/**
 * The messaging module: the kit ([connection]), the messaging built over it ([feature]), the session's [events] and
 * the messaging [settings]; or, for the messaging's own storage, the application [context], the app's id and JSON.
 */
class MessagingModule private constructor(
    val connection: ConversationKit?,
    val feature: Messaging?,
    val events: MainDispatchQueue?,
    val settings: ConversationSettings?,
    val context: Context?,
    val appId: String?,
    val json: Json?,
) {
    constructor(connection: ConversationKit, feature: Messaging, events: MainDispatchQueue, settings: ConversationSettings) :
        this(connection, feature, events, settings, null, null, null)

    constructor(context: Context, appId: String, json: Json) : this(null, null, null, null, context, appId, json)
}
