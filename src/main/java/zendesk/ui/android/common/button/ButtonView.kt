/*
 * Wraps a MaterialButton and a centred spinner in one frame, both driven by a stored
 * ButtonRendering. render applies an update to that rendering and redraws: while loading, the text
 * is blanked, the button disabled and the spinner shown.
 */
package zendesk.ui.android.common.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import button.ButtonRendering
import com.google.android.material.button.MaterialButton

/** A button that can show a spinner in place of its text while its action runs. */
class ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var rendering: ButtonRendering = ButtonRendering()
        private set

    val button = MaterialButton(context)
    val progressBar = ProgressBar(context)

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // 24 dp in pixels, e.g. 48 px square at density 2.0.
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(progressBar, LayoutParams(size, size, Gravity.CENTER))
        // The click reaches the rendering's callback, if it has one, only while its state is not
        // loading.
        button.setOnClickListener { if (!rendering.state.isLoading) rendering.onButtonClicked?.invoke() }
        // An identity update draws the default rendering's state at construction.
        render { it }
    }

    /** Applies [update] to the current rendering and shows the result. */
    fun render(update: (ButtonRendering) -> ButtonRendering) {
        rendering = update(rendering)
        val state = rendering.state
        button.text = if (state.isLoading) "" else state.text
        button.isEnabled = !state.isLoading
        progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // A null colour leaves the earlier tint or text colour in place, so it is not reset to a
        // default.
        state.backgroundColor?.let { button.backgroundTintList = ColorStateList.valueOf(it) }
        state.textColor?.let { button.setTextColor(it) }
        state.loadingColor?.let { progressBar.indeterminateTintList = ColorStateList.valueOf(it) }
    }

    /** The shrunk name of [render]. */
    fun c(update: (ButtonRendering) -> ButtonRendering) = render(update)
}
