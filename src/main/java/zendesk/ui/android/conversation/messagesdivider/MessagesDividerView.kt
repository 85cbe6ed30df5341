package zendesk.ui.android.conversation.messagesdivider

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import vn.DividerRendering

/**
 * A line in the message log between days or before unread messages: text between two thin lines.
 * The layouts name this view.
 */
class MessagesDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    var rendering: DividerRendering = DividerRendering()
        private set

    private val lineHeight = (resources.displayMetrics.density).toInt().coerceAtLeast(1)
    private val margin = (8 * resources.displayMetrics.density).toInt()
    private val startLine = View(context)
    private val endLine = View(context)
    val textView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(startLine, LayoutParams(0, lineHeight, 1f))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
            it.marginStart = margin
            it.marginEnd = margin
        })
        addView(endLine, LayoutParams(0, lineHeight, 1f))
        setPadding(margin, margin, margin, margin)
    }

    /** Applies [update] to the current rendering and shows the result. */
    fun render(update: (DividerRendering) -> DividerRendering) {
        rendering = update(rendering)
        val state = rendering.state
        textView.text = state.text
        state.tertiaryColor?.let { textView.setTextAppearance(it) }
        state.secondaryColor?.let { textView.setTextColor(it) }
        state.primaryColor?.let {
            startLine.setBackgroundColor(it)
            endLine.setBackgroundColor(it)
        }
        contentDescription = state.text
    }

    /** The shrunk name of [render]; the log's divider renderer takes and gives renderings untyped. */
    fun c(update: (Any) -> Any) = render { update(it) as DividerRendering }
}
