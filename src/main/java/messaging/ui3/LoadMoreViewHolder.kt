/*
 * Holds the load-more row view and an optional callback that may be null. The LoadMoreView is
 * looked up by id once, when the holder is created, and the context argument is not kept.
 */
package messaging.ui3

import android.content.Context
import android.view.View
import com.allwin.R
import d8.BaseViewHolder
import zendesk.ui.android.common.loadmore.LoadMoreView

internal class LoadMoreViewHolder(
    itemView: View,
    val onLoadMore: Function0<Unit>?,
    context: Context
) : BaseViewHolder(itemView) {
    val loadMoreView: LoadMoreView = itemView.findViewById(R.id.zma_messages_load_more)
}
