package zendesk.messaging.android.internal.conversationscreen.messagelog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerRendering
import app.banner.BannerViewType
import app.banner.ButtonBannerState
import app.banner.ButtonBannerView
import app.messagelog.MessageLogLayoutListener
import app.messagelog.TaskJob
import app.ui.layout.MessageLogFunction
import lm.MessagingTheme
import app.messagelog.LoadMoreStatus
import app.messaging.carousel.LinkButtonState
import app.messaging.carousel.PostbackButtonState
import app.messaging.carousel.WebViewButtonState
import app.model.Message
import app.model.ReplyAction
import com.allwin.R
import logbuilder.MessageLogBuilder
import messaging.screen.UrlSource
import messaging.ui2.MessagesAdapter
import rendering.RenderingBuilder

/**
 * The conversation screen's message log: the entries of [render], oldest first, the latest at the bottom, shown by
 * [MessagesAdapter]'s delegates, whose callbacks are the log's. Its load-more row asks for older messages when it
 * comes into view (and again when tapped after a failure); a failed message resends on a tap; a link or image opens
 * on a tap, a file message goes to the rendering's file callback; a message's actions are buttons; a form message
 * shows its form, whose values are handed on when submitted; a long press on a text offers to copy it. Messages that
 * come in while the latest is out of view don't move the list: [bannerView] tells how many wait below (or offers the
 * latest, while the screen's state allows it), and a tap on it scrolls to the latest.
 */
class MessageLogView(context: Context) : RecyclerView(context) {
    var onLoadMore: () -> Unit = {}
    var onFailedMessageClicked: (Message) -> Unit = {}
    /** A tapped link or image with where it was tapped: it goes to the rendering's [messagelog.MessageLogRendering.uriHandler]. */
    val onUriClicked: (String, UrlSource) -> Unit = { uri, source -> rendering.uriHandler.send(uri, source, false, app.content.ContentType.UNKNOWN) }
    var onPostbackClicked: (String, String) -> Unit = { _, _ -> }
    var onReplyClicked: (ReplyAction) -> Unit = {}
    var onCopyText: (String) -> Unit = {}
    /** A web view action's page to open: its address, size and the message's source type. */
    var onWebViewActionClicked: (String, yk.FileSize, yk.MessageAction) -> Unit = { _, _, _ -> }
    var onFormSubmitted: (Message, List<Any?>) -> Unit = { _, _ -> }

    val messagesAdapter = MessagesAdapter().apply {
        val failed = { message: Message -> onFailedMessageClicked(message) }
        val uri = { address: String, source: UrlSource -> onUriClicked(address, source) }
        val postback = { id: String, text: String -> onPostbackClicked(id, text) }
        val reply = { action: Any? -> onReplyClicked(action as ReplyAction) }
        textMessageDelegate.a = failed
        textMessageDelegate.b = uri
        textMessageDelegate.c = postback
        textMessageDelegate.e = { text -> onCopyText(text) }
        textMessageDelegate.g = { address, size, type -> onWebViewActionClicked(address, size, type) }
        fileMessageDelegate.a = failed
        fileMessageDelegate.c = { message -> rendering.onFileAttachmentClicked(message) }
        imageMessageDelegate.c = reply
        imageMessageDelegate.d = failed
        imageMessageDelegate.e = uri
        imageMessageDelegate.f = postback
        formMessageDelegate.c = { submitted: Any? ->
            val (entry, values) = submitted as Pair<*, *>
            @Suppress("UNCHECKED_CAST")
            onFormSubmitted((entry as lm.d_2).i, values as List<Any?>)
        }
        // A form field's text as it changes, with the form message's id (a pair of the two).
        formMessageDelegate.d = { changed: Any? -> rendering.onFormDisplayedFieldsChanged(changed) }
        quickReplyDelegate.b = reply
        carouselDelegate.b = { button: Any? ->
            when (button) {
                is LinkButtonState -> onUriClicked(button.url, UrlSource.CAROUSEL)
                is PostbackButtonState -> onPostbackClicked(button.value, button.text)
                is WebViewButtonState -> onWebViewActionClicked(button.url, button.mode, button.extra)
            }
        }
        messageLoadMoreDelegate.payload = { onLoadMore() }
    }

    /** The original view's inner list: the log is the list itself. */
    @JvmField
    val Q: RecyclerView = this

    /** The banner over the log's foot (the screen places it): the new-messages or see-latest view. */
    val bannerView = ButtonBannerView(context)

    /** What was rendered last ([MessageLogRendering.o]); [MessageLogRendering.k] runs once the latest is in view. */
    @JvmField
    var U: MessageLogRendering = MessageLogRendering(TaskJob(emptyList(), false)) {
        latestSeen = (messagesAdapter.currentList.lastOrNull() as lm.l?)?.let(::key)
        showBanner(null)
    }

    /** Whether a form field's input holds focus ([app.messagelog.MessageLogFocusListener] sets it). */
    @JvmField
    var a0: Boolean = false

    /** Follows focus while attached: a field's input stops the list, else the list goes to its latest. */
    private val focusListener = app.messagelog.MessageLogFocusListener(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
        super.onDetachedFromWindow()
    }

    /** The latest entry's [key] when the list last showed its latest: the messages after it are new. */
    private var latestSeen: Any? = null

    init {
        bannerView.render {
            BannerRendering(it.toBuilder().apply { onPrimaryClick = { scrollToPosition(messagesAdapter.itemCount - 1); U.k() } })
        }
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!canScrollVertically(1)) U.k()
            }
        })
        layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        itemAnimator = null
        adapter = messagesAdapter
        // The load-more row asks for older messages as it comes into view.
        addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val entry = messagesAdapter.currentList.getOrNull(getChildAdapterPosition(view))
                if (entry is lm.f_2 && entry.a == LoadMoreStatus.NONE) post { onLoadMore() }
            }

            override fun onChildViewDetachedFromWindow(view: View) = Unit
        })
    }

    /** The log as the screen's rendering gives it ([messaging.ui2.RenderingMapper] kind 8). */
    var rendering = messagelog.MessageLogRendering(MessageLogBuilder(2))
        private set

    /**
     * Renders [update]'s log: its entries, see-latest flag and theme; its load-more listener (asked for older messages
     * as the load-more row shows or is tapped again), failed-message, reply, copy, web view, postback and form callbacks;
     * link taps ([onUriClicked]) and form field changes read the rendering when they happen.
     */
    fun render(update: (messagelog.MessageLogRendering) -> messagelog.MessageLogRendering) {
        rendering = update(rendering)
        onLoadMore = { rendering.onLoadMoreListener(true) }
        onFailedMessageClicked = rendering.onFailedMessageClicked
        onReplyClicked = rendering.onReplyActionSelected
        onCopyText = rendering.onCopyTextAction
        onWebViewActionClicked = rendering.webViewUriHandler
        onPostbackClicked = rendering.onSendPostbackMessage
        onFormSubmitted = rendering.onFormCompleted
        val state = rendering.state
        @Suppress("UNCHECKED_CAST")
        render(state.messageLogEntryList as List<lm.l>, state.seeLatestVisible, state.messagingTheme)
    }

    /**
     * Shows [log] (the view model's message log), its divider worded. When one was added, the latest is kept in view
     * if it was; else, once laid out, the new-messages view tells how many wait below. While [seeLatestVisible] (the
     * screen state's) holds and the latest is out of view, the see-latest view shows.
     */
    fun render(log: List<lm.l>, seeLatestVisible: Boolean = false, theme: MessagingTheme = MessagingTheme.DEFAULT) {
        val entries = log.map { if (it is lm.h_2) it.copy(text = context.getString(R.string.zuia_new_messages_label, it.count)) else it }
        val shown = messagesAdapter.currentList
        val grew = entries.size > shown.size && entries.lastOrNull() != shown.lastOrNull()
        val atLatest = !canScrollVertically(1)
        U = MessageLogRendering(TaskJob(entries, seeLatestVisible, theme), U.k)
        messagesAdapter.submitList(entries) {
            when {
                grew && atLatest -> { scrollToPosition(entries.size - 1); U.k() }
                grew -> addOnLayoutChangeListener(MessageLogLayoutListener(this, 0))
                seeLatestVisible && !atLatest -> addOnLayoutChangeListener(MessageLogLayoutListener(this, 1))
            }
        }
    }

    private fun showBanner(text: String?): Unit = bannerView.render {
        val builder = it.toBuilder()
        builder.state = ButtonBannerState.a(it.state ?: hidden, BannerViewType.NEW_MESSAGES, text, text != null, U.o.h.onActionColor, U.o.h.onActionColor, U.o.h.actionColor, null, null, false, 448)
        BannerRendering(builder)
    }

    /** The rendered state [o], and [k], told once the list shows its latest entry. */
    class MessageLogRendering(@JvmField val o: TaskJob, @JvmField val k: () -> Unit)

    companion object {
        private val hidden = ButtonBannerState(BannerViewType.NEW_MESSAGES, null, false, null, null, null, null, null, false)

        /** A message entry's message id (its status may change), else the entry itself. */
        private fun key(entry: lm.l): Any = when (entry) {
            is lm.j_2 -> entry.h.id
            is lm.e_2 -> entry.h.id
            is lm.g_2 -> entry.h.id
            is lm.b_2 -> entry.h.id
            is lm.c_2 -> entry.i.id
            else -> entry
        }

        /** Hides the new-messages and see-latest view. */
        @JvmStatic
        fun m(view: MessageLogView) = view.showBanner(null)

        /** Shows the new-messages view: the messages of [log] after the latest seen (99+ from 100 on). */
        @JvmStatic
        fun n(view: MessageLogView, log: List<lm.l>) {
            val count = log.drop(log.indexOfFirst { key(it) == view.latestSeen } + 1).count { key(it) is String }
            if (count == 0) return
            view.bannerView.render {
                val builder = it.toBuilder()
                builder.state = MessageLogFunction(view, count.coerceAtMost(100), 2)(it.state ?: hidden)
                BannerRendering(builder)
            }
        }

        /** Shows the see-latest view while the last entry of [log] is out of view. */
        @JvmStatic
        fun o(view: MessageLogView, log: List<lm.l>) {
            val lastShown = (view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            if (lastShown < log.size - 1) view.showBanner(view.context.getString(R.string.zuia_see_latest_label))
        }
    }
}
