/*
 * Restyles a quick-reply option when focus changes. Gaining focus gives it a new option background
 * with a stroke in the focused colour. Losing focus hands both colours to the option's
 * applyColors.
 */
package app.quickreply.model

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.allwin.R

internal class QuickReplyFocusListener(
    private val quickReplyOption: ErrorLog,
    private val focusedColor: Int,
    private val unfocusedColor: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, isFocused: Boolean) {
        quickReplyOption.run {
            if (isFocused) {
                container.background = (context.getDrawable(R.drawable.zuia_quick_reply_option_background) as GradientDrawable)
                    .apply {
                        // mutate keeps the stroke change from reaching other views that share this
                        // drawable's state.
                        mutate()
                        setStroke(resources.getDimensionPixelSize(R.dimen.zuia_message_composer_stroke_width), focusedColor)
                    }
            } else {
                applyColors(focusedColor, unfocusedColor)
            }
        }
    }
}
