package a4

import app.loadmore.LoadMoreRendering
import messaging.ui3.LoadMoreViewHolder

/**
 * The message log's load-more row's rendering ([kind] 18): the status of its entry [item]; a tap after a failure loads
 * again through [holder]'s callback.
 */
class a_2(val kind: Int, val holder: Any?, val item: Any?) : (LoadMoreRendering) -> LoadMoreRendering {
    override fun invoke(rendering: LoadMoreRendering): LoadMoreRendering {
        val onLoadMore = (holder as LoadMoreViewHolder).onLoadMore
        val status = (item as lm.f_2).a
        return rendering.toBuilder().onRetryClicked { onLoadMore?.invoke() }.state { it.copy(status = status) }.build()
    }
}
