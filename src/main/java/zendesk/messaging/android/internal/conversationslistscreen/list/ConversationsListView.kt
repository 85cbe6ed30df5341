package zendesk.messaging.android.internal.conversationslistscreen.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.conversations.ConversationsListAdapter
import app.conversations.ConversationsListBuilder
import app.conversations.ConversationsListConfig
import app.conversations.ConversationsListState
import app.dispatch.ThunkDispatcher
import listitems.LoadMoreStatus
import messaging.MessagingTheme

/**
 * The conversations list: its recycler view (the layout's child, found through `ThunkDispatcher` 21) shows the
 * rows of the rendering's [ConversationsListConfig], whose callbacks take a tapped row, a load-more row's action
 * and the last row coming into view.
 */
internal class ConversationsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var config = ConversationsListConfig(ConversationsListBuilder().apply {
        primary = { _: Any -> }
        secondary = { _: Any -> }
        tertiary = LoadMoreStatus.NONE
        quaternary = {}
        extra = ConversationsListState(emptyList(), LoadMoreStatus.NONE, MessagingTheme.DEFAULT)
    })
    private val adapter = ConversationsListAdapter(
        onClick = { config.onItemClick(it) },
        onAction = { config.onItemAction(it) },
        // The config's fourth slot: what the list screen gives as its last-item-scrolled callback.
        onLastItemShown = { post { config.onRetry() } },
    )
    private val recyclerView by lazy { ThunkDispatcher(this, 21)() as RecyclerView }

    override fun onFinishInflate() {
        super.onFinishInflate()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    /** Shows what [update] makes of the current rendering. */
    fun render(update: (ConversationsListConfig) -> ConversationsListConfig) {
        config = update(config)
        adapter.submitList(config.state.conversations)
    }
}
