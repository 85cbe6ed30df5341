/*
 * Row holder for the load-more view. It keeps the forwarder that handles the row's clicks.
 */
package app.conversations

import zendesk.ui.android.common.loadmore.LoadMoreView

class LoadMoreViewHolder(
    val loadMoreView: LoadMoreView,
    val listener: ItemClickForwarder
) : ConversationBaseViewHolder(loadMoreView)
