package zendesk.ui.android.conversation.quickreply

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.coroutines.MultiActionFunction
import app.quickreply.model.ErrorLog
import app.quickreply.model.ParamsBuilder
import app.quickreply.model.QuickReplyConfig
import app.quickreply.model.QuickReplyOptionState
import quickreply.QuickReplyRendering

/**
 * The quick replies under a message: one option view per option, each rendered from a [QuickReplyConfig] whose
 * callback (`MultiActionFunction` kind 4) tells the rendering's callback and disables the other options, since a
 * reply can be chosen once.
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
            val color = state.color ?: optionView.container.currentTextColor
            optionView.render(QuickReplyConfig(ParamsBuilder(MultiActionFunction(this, 4), QuickReplyOptionState(option.id, option.text, color, state.backgroundColor ?: 0))))
            addView(optionView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
                it.topMargin = (4 * dp).toInt()
            })
        }
    }

    companion object {
        const val v = "QuickReplyView"
    }
}
