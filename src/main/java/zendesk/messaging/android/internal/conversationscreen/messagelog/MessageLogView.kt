package zendesk.messaging.android.internal.conversationscreen.messagelog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.form.FocusEvent
import app.form.FormHolder
import app.messagelog.LoadMoreStatus
import app.model.BaseContentPayload
import app.model.FailedContent
import app.model.FileMessage
import app.model.FileUploadContent
import app.model.FormPayload
import app.model.ImageContent
import app.model.LinkAction
import app.model.Message
import app.model.PendingStatus
import app.model.PostbackAction
import app.model.ReplyAction
import app.model.TextContent
import app.ui.util.ContextualMenuOption
import com.allwin.R
import mapping.MessageLogEntry
import messaging.ui2.FormItemsMapper
import java.text.DateFormat

/**
 * The conversation screen's message log: the entries of [render], oldest first, the latest at the
 * bottom. Its load-more row asks for older messages when it comes into view (and again when
 * tapped after a failure); a failed message resends on a tap; an image opens on a tap; a message's
 * actions are buttons; a form message shows its form, whose values are handed on when submitted; a long press on a text offers to copy it.
 */
class MessageLogView(context: Context) : RecyclerView(context) {
    var onLoadMore: () -> Unit = {}
    var onFailedMessageClicked: (Message) -> Unit = {}
    var onActionClicked: (BaseContentPayload) -> Unit = {}
    var onImageClicked: (String) -> Unit = {}
    var onCopyText: (String) -> Unit = {}
    var onFormSubmitted: (Message, List<Any?>) -> Unit = { _, _ -> }
    /** A form field's text as it changes, with the form message's id. */
    var onFormFieldChanged: (String, FocusEvent) -> Unit = { _, _ -> }

    /** Each form message's form view, kept across rebinds so its values stay. */
    private val forms = HashMap<String, FormHolder>()

    private var entries: List<Any> = emptyList()

    init {
        layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        itemAnimator = null
        adapter = object : Adapter<ViewHolder>() {
            override fun getItemCount() = entries.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : ViewHolder(EntryView(parent.context)) {}

            override fun onBindViewHolder(holder: ViewHolder, position: Int) = bind(holder.itemView as EntryView, entries[position])
        }
    }

    /** Shows [entries] (the view model's message log) and keeps the latest in view when one was added. */
    fun render(entries: List<Any>) {
        val grew = entries.size > this.entries.size && entries.lastOrNull() != this.entries.lastOrNull()
        this.entries = entries
        adapter!!.notifyDataSetChanged()
        if (grew) scrollToPosition(entries.size - 1)
    }

    private fun bind(view: EntryView, entry: Any) {
        view.reset()
        when (entry) {
            is MessageLogEntry.LoadMore -> when (entry.status) {
                LoadMoreStatus.FAILED -> {
                    view.text.setText(R.string.zuia_load_more_messages_failed_to_load)
                    view.setOnClickListener { onLoadMore() }
                }
                LoadMoreStatus.LOADING -> view.text.text = "…"
                else -> {
                    view.text.text = "…"
                    post { onLoadMore() }
                }
            }
            is MessageLogEntry.NewMessagesDivider -> {
                view.text.setText(R.string.zuia_new_messages_label)
                view.gravity = Gravity.CENTER_HORIZONTAL
            }
            is MessageLogEntry.Typing -> view.text.text = context.getString(R.string.zuia_typing_indicator, entry.user.name)
            is MessageLogEntry.MessageEntry -> bindMessage(view, entry)
        }
    }

    private fun bindMessage(view: EntryView, entry: MessageLogEntry.MessageEntry) {
        val message = entry.message
        view.gravity = if (entry.isOwn) Gravity.END else Gravity.START
        if (!entry.isOwn) view.label.text = message.author.displayName
        view.label.visibility = if (entry.isOwn || message.author.displayName.isEmpty()) View.GONE else View.VISIBLE
        val actions = when (val content = message.content) {
            is TextContent -> content.actions.also {
                view.text.text = content.text
                view.setOnLongClickListener { showCopyMenu(view, content.text); true }
            }
            is ImageContent -> content.actions.also {
                view.text.text = content.altText?.ifEmpty { null } ?: content.text.ifEmpty { content.mediaUrl.substringAfterLast('/') }
                view.setOnClickListener { onImageClicked(content.localUri ?: content.mediaUrl) }
            }
            is FormPayload -> null.also {
                val form = forms.getOrPut(message.id) { form(message, content) }
                (form.parent as? ViewGroup)?.removeView(form)
                view.text.visibility = View.GONE
                view.addView(form)
            }
            is FileMessage -> null.also { view.text.text = content.mediaUrl.substringAfterLast('/') }
            is FileUploadContent -> null.also { view.text.text = content.name }
            else -> null.also { view.text.text = content.toString() }
        }
        view.text.setBackgroundColor(if (entry.isOwn) Color.rgb(31, 115, 183) else Color.rgb(235, 235, 235))
        view.text.setTextColor(if (entry.isOwn) Color.WHITE else Color.BLACK)
        if (entry.isOwn) {
            view.receipt.visibility = View.VISIBLE
            view.receipt.text = when (message.status) {
                is FailedContent -> context.getString(R.string.zuia_conversation_message_label_tap_to_retry)
                is PendingStatus -> "…"
                else -> DateFormat.getTimeInstance(DateFormat.SHORT).format(message.getDisplayTime())
            }
            if (message.status is FailedContent) view.setOnClickListener { onFailedMessageClicked(message) }
        }
        actions?.filter { it is PostbackAction || it is ReplyAction || it is LinkAction }?.forEach { action ->
            view.addView(Button(context).apply {
                text = when (action) {
                    is PostbackAction -> action.text
                    is ReplyAction -> action.text
                    else -> (action as LinkAction).text
                }
                setOnClickListener { onActionClicked(action) }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun form(message: Message, content: FormPayload) = FormHolder(context).apply {
        val accent = Color.rgb(31, 115, 183)
        render(FormItemsMapper(Color.BLACK, accent, Color.RED, Color.LTGRAY, Color.WHITE, Color.WHITE, Color.BLACK, Color.GRAY, Color.WHITE,
            false, false, content.fields, { onFormSubmitted(message, it as List<Any?>) }, {}, { event, tag -> onFormFieldChanged(tag as String, event as FocusEvent) },
            emptyMap(), message.id, 0))
    }

    /** The cell's contextual menu: its one option copies [text]. */
    private fun showCopyMenu(anchor: View, text: String) {
        val option = ContextualMenuOption(context.getString(R.string.zuia_cell_menu_copy))
        PopupMenu(context, anchor).apply {
            menu.add(Menu.NONE, R.id.zuia_cell_menu_copy, Menu.NONE, option.optionTitle)
            setOnMenuItemClickListener { onCopyText(text); true }
        }.show()
    }

    /** One row: the author's name, the body, its receipt, then its action buttons. */
    internal class EntryView(context: Context) : LinearLayout(context) {
        val label = TextView(context)
        val text = TextView(context)
        val receipt = TextView(context)

        init {
            orientation = VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val dp = resources.displayMetrics.density.toInt()
            setPadding(12 * dp, 4 * dp, 12 * dp, 4 * dp)
            text.setPadding(10 * dp, 6 * dp, 10 * dp, 6 * dp)
            receipt.textSize = 11f
            label.textSize = 11f
        }

        fun reset() {
            removeAllViews()
            addView(label)
            addView(text)
            addView(receipt)
            setOnClickListener(null)
            setOnLongClickListener(null)
            isClickable = false
            isLongClickable = false
            gravity = Gravity.START
            label.visibility = View.GONE
            receipt.visibility = View.GONE
            text.visibility = View.VISIBLE
            text.background = null
            text.setTextColor(Color.BLACK)
        }
    }
}
