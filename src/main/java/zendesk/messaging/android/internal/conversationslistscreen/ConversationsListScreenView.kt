package zendesk.messaging.android.internal.conversationslistscreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.conversation2.ConversationsListLoadState
import app.conversation2.ConversationsListScreenConfig
import app.conversation2.ConversationsListScreenState
import app.conversations.ConversationsListAdapter
import app.conversation2.ConversationsListLambda
import bottomsheet.BottomSheetRendering
import bottomsheetbuilder.BottomSheetBuilder
import button.ButtonRendering
import retry.RetryErrorRendering
import zendesk.ui.android.common.retryerror.RetryErrorView
import com.allwin.R
import listitems.ConversationAction
import listitems.ConversationClick
import listitems.ConversationListItem
import zendesk.ui.android.common.button.ButtonView

/**
 * The conversations list screen: header with back button, title and description, the list, a retry
 * text when the first load failed, and the new-conversation button with its error text. [Q] holds the
 * callbacks and the state shown; [onCreateConversationClick] and [onDismissCreateConversationError]
 * handle the button and its error.
 */
@Suppress("UNCHECKED_CAST")
internal class ConversationsListScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var config: ConversationsListScreenConfig? = null
    /** The current rendering; read only after the first [render]. */
    val Q: ConversationsListScreenConfig get() = config!!
    var onCreateConversationClick: () -> Unit = {}
    var onDismissCreateConversationError: () -> Unit = {}

    private val backButton: Button
    private val title: TextView
    private val description: TextView
    private val loading: ProgressBar
    private val retry: RetryErrorView
    private val list: RecyclerView
    private val newConversation: ButtonView
    private val createError: TextView
    /** The new-conversation error alert as its rendering update (`ConversationsListLambda` 2) gives it. */
    private var alert = BottomSheetRendering(BottomSheetBuilder(28))
    private val adapter = ConversationsListAdapter(
        onClick = { (config?.onListItemClick as? (ConversationClick) -> Unit)?.invoke(it) },
        onAction = { (config?.onRetryItemClick as? (ConversationAction) -> Unit)?.invoke(it) },
        onLastItemShown = { post { (config?.onLastItemScrolled as? () -> Unit)?.invoke() } },
    )

    init {
        LayoutInflater.from(context).inflate(R.layout.zuia_view_conversations_list_screen, this, true)
        backButton = findViewById(R.id.zuia_conversations_list_back_button)
        title = findViewById(R.id.zuia_conversations_list_title)
        description = findViewById(R.id.zuia_conversations_list_description)
        loading = findViewById(R.id.zuia_conversations_list_loading)
        retry = findViewById(R.id.zuia_conversations_list_retry)
        list = findViewById(R.id.zma_conversations_list_screen_recycler_view)
        newConversation = findViewById(R.id.zuia_conversations_list_new_conversation)
        createError = findViewById(R.id.zuia_conversations_list_create_error)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        backButton.setOnClickListener { (config?.onBackClick as? () -> Unit)?.invoke() }
        createError.setOnClickListener { alert.onActionClicked() }
    }

    /** Renders what [update] makes of the current rendering (none before the first). */
    fun render(update: (ConversationsListScreenConfig?) -> ConversationsListScreenConfig) = render(update(this.config))

    fun render(config: ConversationsListScreenConfig) {
        this.config = config
        val state = config.state as ConversationsListScreenState
        val theme = state.messagingTheme
        setBackgroundColor(theme.backgroundColor)
        title.text = state.title
        description.text = state.description
        loading.visibility = if (state.conversationsListState == ConversationsListLoadState.LOADING) View.VISIBLE else View.GONE
        retry.visibility = if (state.conversationsListState == ConversationsListLoadState.FAILED_ENTRY_POINT) View.VISIBLE else View.GONE
        adapter.submitList(state.conversations.filterIsInstance<ConversationListItem>())
        newConversation.visibility = if (state.isMultiConvoEnabled && state.canUserCreateMoreConversations) View.VISIBLE else View.GONE
        newConversation.render(ConversationsListLambda(context, this, 1) as (ButtonRendering) -> ButtonRendering)
        retry.render(ConversationsListLambda(context, this, 3) as (RetryErrorRendering) -> RetryErrorRendering)
        alert = ConversationsListLambda(context, this, 2)(alert) as BottomSheetRendering
        createError.text = alert.state.messageText
        createError.visibility = if (alert.state.showBottomSheet) View.VISIBLE else View.GONE
    }
}
