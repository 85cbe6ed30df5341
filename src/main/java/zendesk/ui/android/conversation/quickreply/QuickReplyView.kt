package zendesk.ui.android.conversation.quickreply

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.coroutines.MultiActionFunction
import app.quickreply.model.ErrorLog
import app.quickreply.model.QuickReplyFocusListener
import quickreply.QuickReplyRendering

/**
 * The quick replies under a message: one button per option. Choosing one tells the rendering's
 * callback and disables the other options, since a reply can be chosen once.
 */
class QuickReplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    var rendering: QuickReplyRendering = QuickReplyRendering()
        private set

    /** The rendering and the options' container, as the option click (`MultiActionFunction` kind 4) reads them. */
    val i: QuickReplyRendering get() = rendering
    val d: ViewGroup get() = this

    init {
        orientation = VERTICAL
        gravity = Gravity.END
    }

    /** Applies [update] to the current rendering and shows the result. */
    fun render(update: (QuickReplyRendering) -> QuickReplyRendering) {
        rendering = update(rendering)
        val state = rendering.state
        removeAllViews()
        val dp = resources.displayMetrics.density
        for (option in state.options) {
            val optionView = ErrorLog(context)
            val button = optionView.container
            button.text = option.text
            val color = state.color ?: button.currentTextColor
            val backgroundColor = state.backgroundColor ?: 0
            optionView.applyColors(color, backgroundColor)
            button.onFocusChangeListener = QuickReplyFocusListener(optionView, color, backgroundColor)
            button.setOnClickListener {
                optionView.isSelected = true
                MultiActionFunction(this, 4).invoke(option.id, option.text)
            }
            addView(optionView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
                it.topMargin = (4 * dp).toInt()
            })
        }
    }

    companion object {
        const val v = "QuickReplyView"
    }
}
