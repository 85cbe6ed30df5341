package vl

import android.content.Context
import android.net.Uri
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentType
import app.messaging.carousel.ArticleButtonState
import app.messaging.carousel.AvatarCell
import app.messaging.carousel.CarouselAdapter
import app.messaging.carousel.CarouselCellState
import app.messaging.carousel.CarouselRendering
import app.messaging.carousel.ItemCell
import app.messaging.carousel.LinkButtonState
import app.messaging.carousel.PostbackButtonState
import app.messaging.carousel.SpacingItemDecoration
import app.messaging.carousel.WebViewButtonState
import app.dispatch.value
import app.model.WebViewAction
import avatar.AvatarImageState
import app.files.FileCellView
import app.files.FileRendering
import app.form.FormHolder
import app.messages.QuickReplyContent
import app.conversation2.ScreenStateLambda
import app.model.BaseContentPayload
import app.model.Carousel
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
import app.messaging.MessageSink
import app.ui.util.ContextualMenuOption
import app.ui.util.ImageLoaderProvider
import coil.request.ImageRequest
import com.allwin.R
import d8.p1
import lm.MessagingTheme
import messaging.screen.UrlSource
import messaging.ui2.FormItemsMapper
import messaging.cells.MessageShape
import messaging.ui.MessagingHelpers
import messaging.ui3.FileStateUpdate
import messaging.ui3.ImageCellRenderer
import messaging.ui3.QuickReplyViewHolder
import quickreply.QuickReplyRendering
import messaging.ui3.MediaLoadCallback
import messaging.ui3.MessageReceiptRenderer
import messaging.ui3.MessageViewHolder
import messaging.ui3.TextCellRenderer
import tn.ImageCellRendering
import tn.RenderContext
import yk.FileSize
import yk.MessageAction
import yk.MessageDirection
import zendesk.ui.android.conversation.receipt.MessageReceiptView
import zendesk.ui.android.conversation.textcell.TextCellView
import java.text.DateFormat

// The message log's delegates: each claims its kind of log entry (lm.l) and shows it in a row of the log. Their
// callbacks are the message log's (the adapter starts them with do-nothing defaults).

/**
 * The delegate of messages shown as text ([lm.j_2]): the text cell, rendered by [TextCellRenderer] (its text and its
 * link, web view and postback buttons; a long press offers to copy the text); its reply actions are the log's quick
 * replies ([g_2] kind 1).
 */
class h0_2 : ql.c_2() {
    /** A failed message of the user's tapped. */
    lateinit var a: (Message) -> Unit

    /** A link opened, with where it was. */
    lateinit var b: (String, UrlSource) -> Unit

    /** A postback button pressed: its action's id and text. */
    lateinit var c: (String, String) -> Unit

    lateinit var d: MessagingTheme

    /** The text to copy. */
    lateinit var e: (String) -> Unit

    /** Set by the adapter; the message's reply actions show as the log's quick replies ([g_2] kind 1). */
    lateinit var f: (ReplyAction) -> Unit

    /** A web view action's page published: its address, size and the message's source type. */
    var g: (String, FileSize, MessageAction) -> Unit = { _, _, _ -> }

    override fun a(item: Any, items: List<Any>) = item is lm.j_2

    override fun c(parent: ViewGroup): p1 = RowHolder(TextCellView(parent.context))

    override fun b(item: Any, holder: p1, payloads: List<Any>) {
        item as lm.j_2
        val cell = (holder as RowHolder).row as TextCellView
        cell.showMessage(item.h, item.isOwn, d, a)
        val dp = cell.resources.displayMetrics.density.toInt()
        val own = item.isOwn
        val menu = a4.a_2(19, cell, item)
        val links = MessageSink { uri, source, _, _ -> b(uri, source) }
        val webViews = MediaLoadCallback({ uri, size, type -> g(uri, size, type) }, 0)
        cell.render(TextCellRenderer(
            item, 10 * dp, 6 * dp, 10 * dp, 6 * dp,
            if (own) d.onMessageColor else d.onBackgroundColor, if (own) d.messageColor else d.inboundMessageColor,
            cell, holder,
            if (own) d.onMessageColor else d.actionColor, d.actionColor, d.onActionColor, 12 * dp,
            if (item.h.status is FailedContent) dp else 0, d.dangerColor, 40 * dp, cell.resources.displayMetrics.widthPixels * 3 / 4, 8 * dp,
            a, bm.y_2(item, menu, a, 8), menu, links, webViews, e, c,
        ))
    }
}

/**
 * The delegate of file messages ([lm.g_2], a tap hands the message on to be downloaded and opened) and of files being
 * uploaded ([lm.b_2]): the row's label and receipt around the file cell ([FileCellView], its state from [FileStateUpdate]), placed on its author's
 * side by the message helpers' cell layout.
 */
class m_2 : ql.c_2() {
    /** A failed message of the user's tapped. */
    lateinit var a: (Message) -> Unit

    /** Set by the adapter; a file message's tap goes to [c]. */
    lateinit var b: (String, UrlSource) -> Unit

    /** A file message tapped: its message. */
    lateinit var c: (Any?) -> Unit

    lateinit var d: MessagingTheme

    override fun a(item: Any, items: List<Any>) = item is lm.g_2 || item is lm.b_2

    override fun c(parent: ViewGroup): p1 = RowHolder(parent.context)

    override fun b(item: Any, holder: p1, payloads: List<Any>) {
        val row = (holder as RowHolder).row
        val message = (item as lm.MessageEntry).h
        val isOwn = if (item is lm.g_2) item.isOwn else (item as lm.b_2).isOwn
        val content = message.content
        row.showMessage(message, isOwn, d, a)
        row.text.visibility = View.GONE
        // The file cell reads an attachment's address (its name there or in its "name" parameter) and size.
        val attachment = if (content is FileMessage) {
            ImageContent(content.text, content.mediaUrl, content.localUri, content.mediaType, content.mediaSize, attachmentId = content.attachmentId)
        } else {
            content as FileUploadContent
            ImageContent("", Uri.parse(content.uri).buildUpon().appendQueryParameter("name", content.name).build().toString(), content.uri, content.mimeType, content.size, attachmentId = null)
        }
        val direction = if (isOwn) MessageDirection.OUTBOUND else MessageDirection.INBOUND
        val cell = row.tag as? FileCellView ?: FileCellView(row.context).also { row.tag = it }
        MessagingHelpers.applyCellLayoutParams(cell, content, direction, row)
        row.addView(cell, 1)
        cell.render {
            FileRendering(it.toBuilder().apply {
                state = FileStateUpdate(attachment, if (isOwn) d.onMessageColor else d.onBackgroundColor, lm.MessageItem(message, direction, MessageShape.STANDALONE),
                    d.inboundMessageColor, d.messageColor, d.dangerColor)(it.state)
                callback = {
                    if (message.status is FailedContent) a(message) else if (content is FileMessage) c(message)
                }
            })
        }
    }
}

/**
 * Kind 0: the delegate of form messages ([lm.d_2]): the form, kept across rebinds so its values stay. Kind 1: the
 * delegate of image messages ([lm.e_2]): its picture, a tap opens the image; its action buttons.
 */
@Suppress("UNCHECKED_CAST")
class p_2(val kind: Int) : ql.c_2() {
    /** The theme. */
    var b: Any? = null

    /** Form: a form submitted (its entry and values). Image: a reply button pressed. */
    var c: Any? = null

    /** Form: a field's text or focus changed (the form's tag, the message id, and the event). Image: a failed message of the user's tapped. */
    var d: Any? = null

    /** Form: the values shown changed. Image: a link or the image opened, with where it was. */
    var e: Any? = null

    /** Form: each form message's form, by message id. Image: a postback button pressed (its id and text). */
    var f: Any? = null

    override fun a(item: Any, items: List<Any>) = if (kind == 0) item is lm.d_2 else item is lm.e_2

    override fun c(parent: ViewGroup): p1 = if (kind == 1) imageHolder(parent) else RowHolder(parent.context)

    /** An image message's holder: the message container (its own label, avatar and receipt hidden) around one row. */
    private fun imageHolder(parent: ViewGroup) = MessageViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.zma_view_message_log_entry_message_container, parent, false), b as MessagingTheme,
    ).apply {
        for (view in listOf(labelView, avatarView, receiptView)) view.visibility = View.GONE
        contentView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        contentView.addView(MessageRowView(parent.context))
    }

    override fun b(item: Any, holder: p1, payloads: List<Any>) {
        val row = if (kind == 1) (holder as MessageViewHolder).contentView.getChildAt(0) as MessageRowView else (holder as RowHolder).row
        val theme = b as MessagingTheme
        if (kind == 0) {
            item as lm.d_2
            val message = item.i
            val content = message.content as FormPayload
            row.showMessage(message, false, theme) {}
            val forms = f as HashMap<Any?, Any?>
            val form = forms.getOrPut(message.id) {
                FormHolder(row.context).apply {
                    render(FormItemsMapper(theme.onBackgroundColor, theme.actionColor, theme.dangerColor, Color.LTGRAY, theme.surfaceColor,
                        theme.onActionColor, theme.onSurfaceColor, Color.GRAY, theme.backgroundColor, false, false, content.fields,
                        { (c as (Any?) -> Unit)(item to it) }, { (e as (Any?) -> Unit)(it) }, { event, tag -> (d as (Any?) -> Unit)(tag to event) },
                        emptyMap(), message.id, 0))
                }
            } as FormHolder
            (form.parent as? ViewGroup)?.removeView(form)
            row.text.visibility = View.GONE
            MessagingHelpers.applyCellLayoutParams(form, content, MessageDirection.INBOUND, row)
            row.addView(form)
        } else {
            item as lm.e_2
            val content = item.h.content as ImageContent
            val open = e as (String, UrlSource) -> Unit
            row.showMessage(item.h, item.isOwn, theme, d as (Message) -> Unit)
            row.text.text = content.altText?.ifEmpty { null } ?: content.text.ifEmpty { content.mediaUrl.substringAfterLast('/') }
            // The cell's taps go through its rendering (ImageCellRenderer): a failed message of the user's is resent, another opens.
            val cell = lm.MessageItem(item.h, if (item.isOwn) MessageDirection.OUTBOUND else MessageDirection.INBOUND, MessageShape.STANDALONE)
            val failed = d as (Message) -> Unit
            val onStatus = ScreenStateLambda(cell, { message: Any? -> failed(message as Message) }, ScreenStateLambda(holder, cell, null, 4), 7)
            val side = row.resources.displayMetrics.widthPixels * 2 / 3
            val rendering = ImageCellRenderer(content, row, cell, RenderContext(row.context), side, side, 0, 0, 0, 0, 0, 0, row.text.text.toString(),
                { uri, source, _, _ -> open(uri, source) }, onStatus, holder as MessageViewHolder,
                MediaLoadCallback({ uri, _, _ -> open(uri, UrlSource.WEBVIEW_MESSAGE_ACTION) }, 0), f as kotlin.jvm.functions.Function2<String, String, Unit>)(ImageCellRendering())
            // The picture: the rendering's local address first (while uploading), in its size, through the viewer's loader.
            val picture = ImageView(row.context).apply { contentDescription = rendering.state.contentDescription; scaleType = ImageView.ScaleType.CENTER_CROP }
            row.addView(picture, 1, LinearLayout.LayoutParams(rendering.state.maxWidth, rendering.state.fixedHeight))
            ImageLoaderProvider.getImageLoader(row.context).enqueue(ImageRequest.Builder(row.context).data(rendering.state.localUri ?: rendering.state.imageUri).target(picture).build())
            row.setOnClickListener(null)
            row.isClickable = false
            holder.itemView.setOnClickListener { (rendering.onCellClicked as (String) -> Unit)(content.mediaUrl) }
            row.showActions(content.actions, { open(it, UrlSource.TEXT) }, rendering.onPostbackButtonClicked as (String, String) -> Unit, c as (ReplyAction) -> Unit)
        }
    }
}

/**
 * Kind 0: the delegate of carousel messages ([lm.c_2]): a horizontal list ([CarouselAdapter]) of the author's avatar and
 * the items (picture, title, description, a button per link, postback and web view action). Kind 1:
 * the delegate of quick replies ([lm.i_2]): the [QuickReplyView] of a [QuickReplyViewHolder], in the theme's action
 * colour, its options and choice through `ScreenStateLambda` kind 5.
 */
@Suppress("UNCHECKED_CAST")
class g_2(val kind: Int) : ql.c_2() {
    /** Carousel: an item's action pressed. Quick replies: a reply pressed. */
    var b: Any? = null

    /** The theme. */
    var c: Any? = null

    override fun a(item: Any, items: List<Any>) = if (kind == 0) item is lm.c_2 else item is lm.i_2

    override fun c(parent: ViewGroup): p1 = if (kind == 0) RowHolder(parent.context) else QuickReplyViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.zma_view_message_log_entry_quick_reply, parent, false),
        parent.resources.getDimensionPixelSize(R.dimen.zuia_horizontal_message_padding), parent.resources.getDimensionPixelSize(R.dimen.zuia_vertical_message_padding),
    )

    override fun b(item: Any, holder: p1, payloads: List<Any>) {
        val onAction = b as (Any?) -> Unit
        if (kind == 0) {
            val row = (holder as RowHolder).row
            item as lm.c_2
            val theme = c as MessagingTheme
            val content = item.i.content as Carousel
            row.showMessage(item.i, false, theme) {}
            row.text.visibility = View.GONE
            val list = row.tag as? RecyclerView ?: RecyclerView(row.context).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = CarouselAdapter()
                addItemDecoration(SpacingItemDecoration().apply {
                    spacing = resources.getDimensionPixelSize(R.dimen.zuia_horizontal_spacing_small)
                    reversed = layoutDirection == View.LAYOUT_DIRECTION_RTL
                })
                row.tag = this
            }
            MessagingHelpers.applyCellLayoutParams(list, content, MessageDirection.INBOUND, row)
            row.addView(list, 1)
            // The avatar first, then the items; a button's tap hands its state to the log's callback.
            val rendering = CarouselRendering.Builder().apply { onActionClicked = onAction }.build()
            val onClick = { button: ArticleButtonState -> rendering.onActionClicked?.invoke(button); Unit }
            val source = ContentType.fromValue(content.sourceType.value)
            val avatar = item.i.author.avatarUrl?.let { AvatarImageState(uri = Uri.parse(it), backgroundColor = theme.backgroundColor) }
            val cells = content.items.map { carouselItem ->
                ItemCell(carouselItem.title, carouselItem.description, carouselItem.mediaUrl, carouselItem.mediaType, ArrayList(carouselItem.actions.mapNotNull { action ->
                    when (action) {
                        is LinkAction -> LinkButtonState(action.text, action.id, action.uri, source, onClick)
                        is PostbackAction -> PostbackButtonState(action.text, action.id, action.payload, onClick)
                        is WebViewAction -> WebViewButtonState(action.text, action.id, action.uri, FileSize.valueOf(action.size.name), source, onClick)
                        else -> null
                    }
                }))
            }
            (list.adapter as CarouselAdapter).cellState = CarouselCellState(listOf(AvatarCell(avatar)) + cells, avatar, rendering)
        } else {
            item as lm.i_2
            holder as QuickReplyViewHolder
            val theme = c as MessagingTheme
            holder.quickReplyView.render { it.toBuilder().state { state -> state.copy(color = theme.actionColor, backgroundColor = theme.backgroundColor) }.build() }
            holder.quickReplyView.render(ScreenStateLambda(QuickReplyContent(item.replies), holder, onAction, 5) as (QuickReplyRendering) -> QuickReplyRendering)
        }
    }
}

/** The delegate of the "new messages" divider, the typing indicator and the row that loads older messages. */
typealias b0_2 = messaging.ui3.MessageLogDelegate

/** One row of the message log: the author's name, the body, its receipt, then its buttons. */
open class MessageRowView(context: Context) : LinearLayout(context) {
    val label = TextView(context)
    val text = TextView(context)
    val receipt = MessageReceiptView(context)

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val dp = resources.displayMetrics.density.toInt()
        setPadding(12 * dp, 4 * dp, 12 * dp, 4 * dp)
        text.setPadding(10 * dp, 6 * dp, 10 * dp, 6 * dp)
        receipt.e.textSize = 11f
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

/** The holder of one [MessageRowView]. */
class RowHolder(val row: MessageRowView) : p1(row) {
    constructor(context: Context) : this(MessageRowView(context))
}

/**
 * Shows [message]'s frame: on the user's side when [isOwn], else with the author's name; the bubble in [theme]'s
 * colours; the user's own message's receipt (its time, or how it stands, through [MessageReceiptRenderer]), a failed
 * one retrying on a tap.
 */
internal fun MessageRowView.showMessage(message: Message, isOwn: Boolean, theme: MessagingTheme, onFailedMessageClicked: (Message) -> Unit) {
    reset()
    gravity = if (isOwn) Gravity.END else Gravity.START
    if (!isOwn) label.text = message.author.displayName
    label.visibility = if (isOwn || message.author.displayName.isEmpty()) View.GONE else View.VISIBLE
    text.setBackgroundColor(if (isOwn) theme.messageColor else theme.inboundMessageColor)
    text.setTextColor(if (isOwn) theme.onMessageColor else theme.onBackgroundColor)
    if (isOwn) {
        receipt.visibility = View.VISIBLE
        val label = when (message.status) {
            is FailedContent -> context.getString(R.string.zuia_conversation_message_label_tap_to_retry)
            is PendingStatus -> "…"
            else -> DateFormat.getTimeInstance(DateFormat.SHORT).format(message.getDisplayTime())
        }
        receipt.c(MessageReceiptRenderer(theme, lm.n_2(label), true, MessageDirection.OUTBOUND, message.status, message.status is FailedContent, 0))
        if (message.status is FailedContent) setOnClickListener { onFailedMessageClicked(message) }
    }
}

/** A button per link, postback and reply action. */
internal fun MessageRowView.showActions(actions: List<BaseContentPayload>?, onLink: (String) -> Unit, onPostback: (String, String) -> Unit, onReply: (ReplyAction) -> Unit) {
    for (action in actions.orEmpty()) when (action) {
        is PostbackAction -> addButton(action.text) { onPostback(action.id, action.text) }
        is ReplyAction -> addButton(action.text) { onReply(action) }
        is LinkAction -> addButton(action.text) { onLink(action.uri) }
    }
}

internal fun MessageRowView.addButton(title: String, onClick: () -> Unit) =
    addView(Button(context).apply {
        text = title
        setOnClickListener { onClick() }
    }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

/** The cell's contextual menu: its one option copies [text]. */
internal fun MessageRowView.showCopyMenu(text: String, onCopyText: (String) -> Unit) {
    val option = ContextualMenuOption(context.getString(R.string.zuia_cell_menu_copy))
    PopupMenu(context, this).apply {
        menu.add(Menu.NONE, R.id.zuia_cell_menu_copy, Menu.NONE, option.optionTitle)
        setOnMenuItemClickListener { onCopyText(text); true }
    }.show()
}
