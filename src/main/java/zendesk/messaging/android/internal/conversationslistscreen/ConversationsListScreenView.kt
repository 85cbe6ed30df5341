package zendesk.messaging.android.internal.conversationslistscreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.conversation2.ConversationsListLoadState
import app.conversation2.ConversationsListScreenConfig
import app.conversation2.ConversationsListScreenState
import app.conversation2.RenderingUpdater
import app.conversations.ConversationsListConfig
import app.conversation2.ConversationsListLambda
import bottomsheet.BottomSheetRendering
import bottomsheetbuilder.BottomSheetBuilder
import button.ButtonRendering
import chat.connection.ConnectionBannerRendering
import header.ConversationHeaderRendering
import loading.LoadingRendering
import loading.applyTo
import retry.RetryErrorRendering
import zendesk.ui.android.common.retryerror.RetryErrorView
import com.allwin.R
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView
import zendesk.ui.android.common.button.ButtonView
import zendesk.ui.android.common.connectionbanner.ConnectionBannerView
import zendesk.ui.android.conversation.header.ConversationHeaderView

/**
 * The conversations list screen: its header, connection banner, list and loading spinner, each rendered through its
 * [RenderingUpdater] kind; a retry text when the first load failed, and the new-conversation button with its error
 * text. [Q] holds the callbacks and the state shown; [onCreateConversationClick] and
 * [onDismissCreateConversationError] handle the button and its error.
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

    private val header: ConversationHeaderView
    private val connectionBanner: ConnectionBannerView
    private val list: ConversationsListView
    private val loading: ProgressBar
    private var loadingRendering = LoadingRendering()
    private val retry: RetryErrorView
    private val newConversation: ButtonView
    private val createError: TextView
    /** The new-conversation error alert as its rendering update (`ConversationsListLambda` 2) gives it. */
    private var alert = BottomSheetRendering(BottomSheetBuilder(28))

    init {
        LayoutInflater.from(context).inflate(R.layout.zuia_view_conversations_list_screen, this, true)
        header = findViewById(R.id.zuia_conversations_list_header)
        connectionBanner = findViewById(R.id.zuia_conversations_list_connection_banner)
        list = findViewById(R.id.zuia_conversations_list_view)
        loading = findViewById(R.id.zuia_conversations_list_loading)
        retry = findViewById(R.id.zuia_conversations_list_retry)
        newConversation = findViewById(R.id.zuia_conversations_list_new_conversation)
        createError = findViewById(R.id.zuia_conversations_list_create_error)
        createError.setOnClickListener { alert.onActionClicked() }
    }

    /** Renders what [update] makes of the current rendering (none before the first). */
    fun render(update: (ConversationsListScreenConfig?) -> ConversationsListScreenConfig) = render(update(this.config))

    fun render(config: ConversationsListScreenConfig) {
        this.config = config
        val state = config.state as ConversationsListScreenState
        setBackgroundColor(state.messagingTheme.backgroundColor)
        header.render { RenderingUpdater(this, 0)(it) as ConversationHeaderRendering }
        connectionBanner.render { RenderingUpdater(this, 6)(it) as ConnectionBannerRendering }
        list.render { RenderingUpdater(this, 5)(it) as ConversationsListConfig }
        renderLoading(RenderingUpdater(this, 4)(loadingRendering) as LoadingRendering)
        retry.visibility = if (state.conversationsListState == ConversationsListLoadState.FAILED_ENTRY_POINT) View.VISIBLE else View.GONE
        newConversation.visibility = if (state.isMultiConvoEnabled && state.canUserCreateMoreConversations) View.VISIBLE else View.GONE
        newConversation.render(ConversationsListLambda(context, this, 1) as (ButtonRendering) -> ButtonRendering)
        retry.render(ConversationsListLambda(context, this, 3) as (RetryErrorRendering) -> RetryErrorRendering)
        alert = ConversationsListLambda(context, this, 2)(alert) as BottomSheetRendering
        createError.text = alert.state.messageText
        createError.visibility = if (alert.state.showBottomSheet) View.VISIBLE else View.GONE
    }

    /** The spinner over the list while it loads, in its colour where it has one. */
    private fun renderLoading(rendering: LoadingRendering) {
        loadingRendering = rendering
        rendering.applyTo(loading)
    }
}
