/*
 * Rewrites the image viewer's header rendering. Mode 0 handles the whole rendering and hands its
 * inner state to a mode-1 instance, and any other mode only recolours that state. Both modes read
 * the view's config when invoked.
 */
package app.imageviewer

import app.wrapper.ConversationHeaderRendering
import app.wrapper.ConversationHeaderState

internal class ImageViewerStateUpdate(
    private val view: ImageViewerView,
    private val mode: Int
) : (Any?) -> Any? {

    override fun invoke(state: Any?): Any? {
        return when (mode) {
            0 -> {
                val conversationHeaderRendering = state as ConversationHeaderRendering
                val builder = conversationHeaderRendering.toBuilder()
                val stateUpdate = ImageViewerStateUpdate(view, 1)
                builder.state =
                    stateUpdate.invoke(builder.state as ConversationHeaderState) as ConversationHeaderState
                // onDismiss is looked up at each click, so the latest rendered config decides
                // which callback runs.
                builder.onBackButtonClicked = { view.imageViewerState.onDismiss.invoke() }
                ConversationHeaderRendering(builder)
            }
            else -> {
                val headerState = state as ConversationHeaderState
                val imageViewerState = view.imageViewerState.state
                headerState.copy(
                    toolbarColor = imageViewerState.toolbarColor,
                    statusBarColor = imageViewerState.statusBarColor
                )
            }
        }
    }
}
