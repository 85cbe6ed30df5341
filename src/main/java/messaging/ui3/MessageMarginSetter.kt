package messaging.ui3

import android.widget.LinearLayout
import yk.f_2

/**
 * Modifies the horizontal margins depending on the message direction.
 */
internal class MessageMarginSetter(
    private val direction: f_2,
    private val endMargin: Int,
    private val startMargin: Int,
    private val secondaryEndMargin: Int,
    // Identifies the call site; every variant applies the same margins.
    private val variant: Int
) : (LinearLayout.LayoutParams) -> Unit {

    override fun invoke(params: LinearLayout.LayoutParams) {
        // Inbound sets only marginEnd and leaves marginStart untouched; outbound sets both, using
        // secondaryEndMargin rather than endMargin.
        if (direction == f_2.INBOUND) {
            params.marginEnd = endMargin
        } else {
            params.marginStart = startMargin
            params.marginEnd = secondaryEndMargin
        }
    }
}
