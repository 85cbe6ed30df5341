package app.navigation

import kotlinx.coroutines.CoroutineScope
import messaging.screen.UrlSource
import kotlin.coroutines.Continuation

/** Opens the link [uri] the user tapped (from [urlSource]) by running [launchIntent]; [kind] 7 is the screen's link task. */
class LinkLaunchTask(
    private val uri: String,
    private val launchIntent: () -> Unit,
    private val urlSource: UrlSource,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        launchIntent()
    }
}
