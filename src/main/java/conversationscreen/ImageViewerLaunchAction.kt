/*
 * A suspending action taking a coroutine scope that, when invoked, makes a single call on the
 * image viewer activity it was built with.
 */
package conversationscreen

import app.imageviewer.ImageViewerView
import kotlinx.coroutines.CoroutineScope
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity
import kotlin.coroutines.Continuation

/** Renders the image viewer screen of [activity] into its view. */
internal class ImageViewerLaunchAction(
    private val activity: ImageViewerActivity,
    private val view: ImageViewerView,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.l()
    }
}
