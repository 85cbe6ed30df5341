package zendesk.ui.android.conversation.textcell

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.Button
import app.model.LinkAction
import app.model.PostbackAction
import app.model.WebViewAction
import messaging.screen.UrlSource
import richtext.ListTagHandler
import vl.MessageRowView
import vl.addButton
import yk.FileSize
import yn.a_2

/**
 * The message log's text cell: a row (the author's name, the bubble, the receipt) whose bubble shows [rendering]'s
 * text in its colours, paddings and widths, followed by a button per link, web view and postback action. A tap and a
 * long press on the cell, and each button, go to the rendering's callbacks.
 */
class TextCellView(context: Context) : MessageRowView(context) {
    var rendering = a_2()
        private set

    /** The action buttons the last render added. */
    private val actionButtons = mutableListOf<Button>()

    init {
        // The bubble wraps its text, so the row's gravity puts the user's own messages on its side.
        text.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /** Applies [update] to the current rendering and shows the result. */
    fun render(update: (a_2) -> a_2) {
        rendering = update(rendering)
        val state = rendering.G
        text.text = state.htmlText?.let(ListTagHandler::fromHtml)?.trimEnd() ?: state.messageText
        text.setTextColor(state.textColor)
        text.setLinkTextColor(state.linkColor)
        text.setPaddingRelative(state.paddingStart, state.paddingTop, state.paddingEnd, state.paddingBottom)
        text.minWidth = state.minWidth
        text.maxWidth = state.maxWidth
        text.background = GradientDrawable().apply {
            setColor(state.backgroundColor)
            cornerRadius = state.cornerRadius.toFloat()
            setStroke(state.strokeWidth, state.strokeColor)
        }
        setOnClickListener { rendering.d?.invoke() }
        setOnLongClickListener { rendering.e?.invoke(); true }
        actionButtons.forEach(::removeView)
        actionButtons.clear()
        for (action in state.actions) {
            val (title, onClick) = when (action) {
                is LinkAction -> action.text to { rendering.i?.invoke(action.uri, UrlSource.TEXT.name, state.source) }
                is WebViewAction -> action.text to { rendering.F?.invoke(action.uri, FileSize.valueOf(action.size.name), UrlSource.WEBVIEW_MESSAGE_ACTION.name, state.source) }
                is PostbackAction -> action.text to { rendering.v?.invoke(action.id, action.text) }
                else -> continue
            }
            addButton(title) { onClick() }
            val button = getChildAt(childCount - 1) as Button
            button.setTextColor(state.onActionColor)
            button.background = GradientDrawable().apply {
                setColor(state.actionColor)
                cornerRadius = state.actionCornerRadius.toFloat()
            }
            actionButtons += button
        }
    }
}
