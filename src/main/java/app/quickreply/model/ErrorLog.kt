package app.quickreply.model

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.allwin.R

/** One quick reply option: its text in a rounded [container], outlined in the option's colour. */
class ErrorLog(context: Context) : FrameLayout(context) {

    val container = TextView(context)

    init {
        val dp = resources.displayMetrics.density
        container.gravity = Gravity.CENTER
        container.setPadding((12 * dp).toInt(), (8 * dp).toInt(), (12 * dp).toInt(), (8 * dp).toInt())
        container.isFocusable = true
        container.isClickable = true
        addView(container, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Shows [config]'s option: its text, outlined in its colour over its background (more thickly while focused); a tap
     * marks it selected and hands its id and text to the config's callback.
     */
    @Suppress("UNCHECKED_CAST")
    fun render(config: QuickReplyConfig) {
        val option = config.option ?: return
        container.text = option.text
        applyColors(option.color, option.backgroundColor)
        container.onFocusChangeListener = QuickReplyFocusListener(this, option.color, option.backgroundColor)
        container.setOnClickListener {
            isSelected = true
            (config.stateUpdater as ((String, String) -> Any?)?)?.invoke(option.id, option.text)
        }
    }

    /** Outlines the option in [color] over [backgroundColor], with the text in [color]. */
    fun applyColors(color: Int, backgroundColor: Int) {
        container.setTextColor(color)
        container.background = (context.getDrawable(R.drawable.zuia_quick_reply_option_background) as GradientDrawable).apply {
            mutate()
            setColor(backgroundColor)
            setStroke(resources.getDimensionPixelSize(R.dimen.zuia_inner_stroke_width), color)
        }
    }
}
