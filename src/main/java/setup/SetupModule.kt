package setup

import android.content.Context
import app.conversation.state.ConversationKit
import app.dispatch2.MainDispatchQueue
import kotlinx.coroutines.CoroutineScope
import settings.ConversationSettings

/** The messaging's setup module; its [kind]'s body is not in the sources. */
class SetupModule(val kind: Int)

/**
 * What the messaging is set up with: the application context, the channel key, the settings URL, the kit, its settings,
 * scope, callback, the session's events, the screens' colours and the feature flags; or a part of kind [kind] (body not in the sources).
 */
class MessagingParams private constructor(val kind: Int, val values: List<Any?>) {
    constructor(kind: Int) : this(kind, emptyList())

    constructor(
        context: Context,
        credentials: String,
        settingsBaseUrl: String,
        connection: ConversationKit,
        settings: ConversationSettings,
        scope: CoroutineScope,
        callback: Any,
        events: MainDispatchQueue,
        lightTheme: Any?,
        darkTheme: Any?,
        featureFlags: Any,
    ) : this(-1, listOf(context, credentials, settingsBaseUrl, connection, settings, scope, callback, events, lightTheme, darkTheme, featureFlags))
}
