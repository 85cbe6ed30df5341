package a4

import app.loadmore.LoadMoreRendering
import messaging.ui3.LoadMoreViewHolder
import vl.showCopyMenu
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * The message log's cell functions ([kind]; `app.ui.layout.DispatchFunction0` kind 3 hands one a carousel action).
 * 18: the load-more row's rendering: the status of its entry [item]; a tap after a failure loads again through
 * [holder]'s callback. 19: the text cell [holder]'s menu, whose copy option hands the cell's text to its rendering's
 * copy callback.
 */
class a_2(val kind: Int, val holder: Any?, val item: Any?) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? = when (kind) {
        19 -> {
            val cell = holder as TextCellView
            cell.showCopyMenu(cell.rendering.G.messageText) { cell.rendering.w?.invoke(it) }
        }
        else -> {
            val rendering = argument as LoadMoreRendering
            val onLoadMore = (holder as LoadMoreViewHolder).onLoadMore
            val status = (item as lm.f_2).a
            rendering.toBuilder().onRetryClicked { onLoadMore?.invoke() }.state { it.copy(status = status) }.build()
        }
    }
}
