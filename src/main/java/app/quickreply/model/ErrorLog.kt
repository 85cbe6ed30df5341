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
