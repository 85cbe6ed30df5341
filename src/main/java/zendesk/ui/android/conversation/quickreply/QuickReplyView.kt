package zendesk.ui.android.conversation.quickreply

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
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
            val button = TextView(context)
            button.text = option.text
            button.gravity = Gravity.CENTER
            button.setPadding((12 * dp).toInt(), (8 * dp).toInt(), (12 * dp).toInt(), (8 * dp).toInt())
            state.color?.let { button.setTextColor(it) }
            state.backgroundColor?.let {
                button.setBackgroundColor(it)
                button.backgroundTintList = ColorStateList.valueOf(it)
            }
            button.isClickable = true
            button.setOnClickListener { chosen ->
                rendering.onOptionSelected?.invoke(option)
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (child !== chosen) child.isEnabled = false
                }
                chosen.isSelected = true
            }
            addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
                it.topMargin = (4 * dp).toInt()
            })
        }
    }
}
