package messaging.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import actions.MessageAction
import app.messaging.ConversationSettings

/**
 * Opens [uri], a link the conversation screen's user tapped (of content [type]), in the app that views it: the screen
 * hands the intent to [startActivity]. The channel's [settings] and [credentials] are what the screen was opened with.
 */
suspend fun handleOpenUriRequest(
    context: Context,
    uri: Uri,
    settings: ConversationSettings,
    credentials: String?,
    startActivity: (Intent) -> Unit,
    type: MessageAction,
) {
    startActivity(Intent(Intent.ACTION_VIEW, uri))
}
