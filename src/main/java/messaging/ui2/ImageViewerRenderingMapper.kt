/*
 * Builds the image viewer's rendering in kind 0 and its state in any other kind. Kind 0 gets its
 * state by calling a second mapper of kind 1, then sets the back button to an ActivityCallback on
 * the activity. The state is assembled from the activity's intent, the model and the activity's
 * color resources.
 */
package messaging.ui2

import callbacks.ActivityCallback
import com.allwin.R
import imageviewer.ImageViewerRendering
import imageviewer.ImageViewerState
import navbuilder.NavigationRenderingBuilder
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

/**
 * Updates the image viewer rendering (kind 0) or its state (any other kind).
 */
class ImageViewerRenderingMapper(
    val activity: ImageViewerActivity,
    val model: ImageViewerModel,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(rendering: Any?): Any? {
        return when (kind) {
            0 -> {
                val current = rendering as ImageViewerRendering
                val builder = NavigationRenderingBuilder(23)
                // The copied back callback is replaced below, so only the copied state matters, as
                // the input to kind 1.
                builder.onBackButtonClicked = current.onBackButtonClicked
                builder.state = current.state
                val stateUpdate = ImageViewerRenderingMapper(activity, model, 1)
                builder.state = stateUpdate(builder.state) as ImageViewerState
                builder.onBackButtonClicked = ActivityCallback(activity, 5)
                ImageViewerRendering(builder)
            }
            else -> {
                val state = rendering as ImageViewerState
                // The image URI is taken from the intent, while name, MIME type and local URI are
                // carried over from the previous state.
                val imageUri = activity.intent.imageUri
                val modelTitle = model.title
                // The title is only shown when the intent asks for it.
                val title = if (!activity.intent.showTitle) null else modelTitle
                val scrimColor = activity.getColor(R.color.zuia_color_black_38p)
                val iconColor = model.messagingTheme.primaryColor
                ImageViewerState(
                    imageUri,
                    state.name,
                    state.mimeType,
                    state.localUri,
                    scrimColor,
                    iconColor,
                    title,
                )
            }
        }
    }
}
