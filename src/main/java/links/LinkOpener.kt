package links

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a screen's links outside the SDK, with the checks of [preconditions]. */
class LinkOpener(val preconditions: UriLauncher)

/** Opens a link in the app that handles it (a new task where [context] is no activity). */
class UriLauncher(private val context: Context) {
    fun openUri(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(if (context is android.app.Activity) intent else intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
