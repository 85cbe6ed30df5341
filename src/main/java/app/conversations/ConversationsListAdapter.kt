package app.conversations

import app.dispatch.CallbackDispatcher
import app.loadmore.LoadMoreRendering
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.LoadMoreState
import com.allwin.R
import conversation.cell.ConversationCellView
import listitems.ConversationAction
import listitems.ConversationClick
import listitems.ConversationEntry
import listitems.ConversationListItem
import zendesk.ui.android.common.loadmore.LoadMoreView

/** What a tap on a row of the conversations list does: open a conversation, or act on the load-more row. */
interface ConversationClickHandlers {
    fun onItemClick(item: ConversationClick)

    fun onItemAction(item: ConversationAction)
}

/**
 * The conversations list's rows: a cell per conversation and the load-more row. [onLastItemShown] runs
 * when the last row is bound, so the next page loads at the list's end.
 */
class ConversationsListAdapter(
    private val onClick: (ConversationClick) -> Unit,
    private val onAction: (ConversationAction) -> Unit,
    private val onLastItemShown: () -> Unit,
) : ListAdapter<ConversationListItem, ConversationBaseViewHolder>(ConversationDiffCallback.instance), ConversationClickHandlers {

    override fun onItemClick(item: ConversationClick) = onClick(item)

    override fun onItemAction(item: ConversationAction) = onAction(item)

    override fun getItemViewType(position: Int) = if (getItem(position) is ConversationEntry) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            ConversationCellViewHolder(inflater.inflate(R.layout.zuia_view_conversation_cell, parent, false) as ConversationCellView)
        } else {
            LoadMoreViewHolder(inflater.inflate(R.layout.zuia_view_conversations_list_load_more, parent, false) as LoadMoreView, ItemClickForwarder(this, 1))
        }
    }

    override fun onBindViewHolder(holder: ConversationBaseViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ConversationEntry -> (holder as ConversationCellViewHolder).cellView.apply {
                render(item)
                setOnClickListener { ItemClickForwarder(this@ConversationsListAdapter, 0).invoke(item) }
            }
            is ConversationAction -> (holder as LoadMoreViewHolder).loadMoreView.render {
                CallbackDispatcher(5, holder, item).invoke(it) as LoadMoreRendering
            }
        }
        if (position == itemCount - 1) onLastItemShown()
    }
}
