package a4

import app.loadmore.LoadMoreRendering
import messaging.ui3.LoadMoreViewHolder

/**
 * The message log's cell functions ([kind]; `app.ui.layout.DispatchFunction0` kind 3 hands one a carousel action).
 * 18: the load-more row's rendering: the status of its entry [item]; a tap after a failure loads again through
 * [holder]'s callback.
 */
class a_2(val kind: Int, val holder: Any?, val item: Any?) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        val rendering = argument as LoadMoreRendering
        val onLoadMore = (holder as LoadMoreViewHolder).onLoadMore
        val status = (item as lm.f_2).a
        return rendering.toBuilder().onRetryClicked { onLoadMore?.invoke() }.state { it.copy(status = status) }.build()
    }
}
