package zendesk.messaging.android.internal.conversationscreen.messagelog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.form.FocusEvent
import app.messagelog.LoadMoreStatus
import app.model.LinkAction
import app.model.Message
import app.model.PostbackAction
import app.model.ReplyAction
import com.allwin.R
import messaging.screen.UrlSource
import messaging.ui2.MessagesAdapter

/**
 * The conversation screen's message log: the entries of [render], oldest first, the latest at the bottom, shown by
 * [MessagesAdapter]'s delegates, whose callbacks are the log's. Its load-more row asks for older messages when it
 * comes into view (and again when tapped after a failure); a failed message resends on a tap; a link, image or file
 * opens on a tap; a message's actions are buttons; a form message shows its form, whose values are handed on when
 * submitted; a long press on a text offers to copy it.
 */
class MessageLogView(context: Context) : RecyclerView(context) {
    var onLoadMore: () -> Unit = {}
    var onFailedMessageClicked: (Message) -> Unit = {}
    var onUriClicked: (String, UrlSource) -> Unit = { _, _ -> }
    var onPostbackClicked: (String, String) -> Unit = { _, _ -> }
    var onReplyClicked: (ReplyAction) -> Unit = {}
    var onCopyText: (String) -> Unit = {}
    var onFormSubmitted: (Message, List<Any?>) -> Unit = { _, _ -> }
    /** A form field's text as it changes, with the form message's id. */
    var onFormFieldChanged: (String, FocusEvent) -> Unit = { _, _ -> }

    val messagesAdapter = MessagesAdapter().apply {
        val failed = { message: Message -> onFailedMessageClicked(message) }
        val uri = { address: String, source: UrlSource -> onUriClicked(address, source) }
        val postback = { id: String, text: String -> onPostbackClicked(id, text) }
        val reply = { action: Any? -> onReplyClicked(action as ReplyAction) }
        textMessageDelegate.a = failed
        textMessageDelegate.b = uri
        textMessageDelegate.c = postback
        textMessageDelegate.e = { text -> onCopyText(text) }
        textMessageDelegate.f = reply
        fileMessageDelegate.a = failed
        fileMessageDelegate.b = uri
        imageMessageDelegate.c = reply
        imageMessageDelegate.d = failed
        imageMessageDelegate.e = uri
        imageMessageDelegate.f = postback
        formMessageDelegate.c = { submitted: Any? ->
            val (entry, values) = submitted as Pair<*, *>
            @Suppress("UNCHECKED_CAST")
            onFormSubmitted((entry as lm.d_2).i, values as List<Any?>)
        }
        formMessageDelegate.d = { changed: Any? ->
            val (formId, event) = changed as Pair<*, *>
            onFormFieldChanged(formId as String, event as FocusEvent)
        }
        quickReplyDelegate.b = reply
        carouselDelegate.b = { action: Any? ->
            when (action) {
                is LinkAction -> onUriClicked(action.uri, UrlSource.CAROUSEL)
                is PostbackAction -> onPostbackClicked(action.id, action.text)
            }
        }
        messageLoadMoreDelegate.payload = { onLoadMore() }
    }

    init {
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

    /** Shows [log] (the view model's message log), its divider worded, and keeps the latest in view when one was added. */
    fun render(log: List<lm.l>) {
        val entries = log.map { if (it is lm.h_2) it.copy(text = context.getString(R.string.zuia_new_messages_label, it.count)) else it }
        val shown = messagesAdapter.currentList
        val grew = entries.size > shown.size && entries.lastOrNull() != shown.lastOrNull()
        messagesAdapter.submitList(entries) { if (grew) scrollToPosition(entries.size - 1) }
    }
}
