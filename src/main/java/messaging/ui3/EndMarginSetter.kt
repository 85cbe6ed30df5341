package messaging.ui3

import android.widget.LinearLayout

/**
 * Sets the end margin of the given layout params.
 */
internal class EndMarginSetter(private val endMargin: Int) : (LinearLayout.LayoutParams) -> Unit {

    /**
     * Only marginEnd changes; every other layout param stays as it was.
     */
    override fun invoke(params: LinearLayout.LayoutParams) {
        params.marginEnd = endMargin
    }
}
