/*
 * Stacks a message over a retry text, centred vertically, and fills both from a
 * RetryErrorRendering that render replaces through an update function. Colours are applied only
 * when the state carries them, so a null colour keeps the previous one.
 */
package zendesk.ui.android.common.retryerror

import app.dispatch.ThunkDispatcher
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import retry.RetryErrorRendering

/** A failed load: its message over a tap-to-retry text; a tap runs the rendering's retry. */
class RetryErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField
    var d = RetryErrorRendering()

    val messageView = TextView(context)
    val retryView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(messageView)
        addView(retryView)
        // Each tap builds a ThunkDispatcher with this view and kind 16 and invokes it.
        retryView.setOnClickListener { ThunkDispatcher(this, 16).invoke() }
    }

    fun render(update: (RetryErrorRendering) -> RetryErrorRendering) {
        d = update(d)
        val state = d.state
        messageView.text = state.messageText
        retryView.text = state.retryText
        state.messageTextColor?.let { messageView.setTextColor(it) }
        state.retryTextColor?.let { retryView.setTextColor(it) }
    }
}
