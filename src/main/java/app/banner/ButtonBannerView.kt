/*
 * Lays out a banner row: a text that takes the spare width and a close button, redrawn from a
 * replaceable rendering. Both click listeners read the rendering when tapped, so a later render
 * changes what taps do without registering them again.
 */
package app.banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.allwin.R
import rendering.RenderingBuilder

/**
 * A button banner (the message log's new-messages banner, the screen's failed-postback banner): the state's
 * text, colours and visibility; a tap on the banner runs the primary click, its close button the secondary.
 */
class ButtonBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var rendering = BannerRendering(RenderingBuilder(22))
        private set

    val textView = TextView(context)
    val closeButton = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        // 8 dp converted to pixels; at density 2.0 this is 16 px on each side.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        closeButton.setText(R.string.zuia_accessibility_close_button)
        closeButton.setPadding(padding, 0, 0, 0)
        addView(closeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { rendering.onPrimaryClick?.invoke() }
        closeButton.setOnClickListener { rendering.onSecondaryClick?.invoke() }
        // Renders the initial rendering unchanged, so visibility and text follow its state from
        // the start.
        render { it }
    }

    fun render(update: (BannerRendering) -> BannerRendering) {
        rendering = update(rendering)
        val state = rendering.state
        // A null or hidden state hides the whole banner, and the early return then leaves the
        // earlier text and colours in place.
        visibility = if (state?.isVisible == true) View.VISIBLE else View.GONE
        if (state == null) return
        textView.text = state.styledText ?: state.text
        state.textColor?.let { textView.setTextColor(it) }
        state.iconColor?.let { closeButton.setTextColor(it) }
        state.backgroundColor?.let { setBackgroundColor(it) }
        state.buttonsBackgroundColor?.let { closeButton.setBackgroundColor(it) }
        // The close button shows only while a secondary click is set.
        closeButton.visibility = if (rendering.onSecondaryClick != null) View.VISIBLE else View.GONE
    }
}
