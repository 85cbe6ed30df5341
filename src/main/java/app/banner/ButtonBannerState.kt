/*
 * Holds everything a button banner needs to draw itself: its type, plain and styled text,
 * visibility, three colours and whether changes animate. The companion function builds a modified
 * copy from one existing state and a bit mask, so callers can change some fields and keep the
 * rest.
 */
package app.banner

import android.text.Spanned

/**
 * Every field except shouldAnimate may be null, and data-class equality compares all nine fields.
 */
data class ButtonBannerState(
    val viewType: BannerViewType?,
    val text: String?,
    val isVisible: Boolean?,
    val textColor: Int?,
    val iconColor: Int?,
    val backgroundColor: Int?,
    val buttonsBackgroundColor: Int?,
    val styledText: Spanned?,
    val shouldAnimate: Boolean,
) {
    /**
     * Nine mask bits from 1 to 256 map to the fields in declaration order; for example, mask 130
     * (2 + 128) keeps text and styledText from state and takes the other seven from the arguments,
     * and 511 returns a copy equal to state.
     */
    companion object {
        /** The compiled copy with defaults: each field whose bit is set in [mask] keeps [state]'s value. */
        @JvmStatic
        fun a(
            state: ButtonBannerState, viewType: BannerViewType?, text: String?, isVisible: Boolean?, textColor: Int?, iconColor: Int?,
            backgroundColor: Int?, buttonsBackgroundColor: Int?, styledText: Spanned?, shouldAnimate: Boolean, mask: Int,
        ) = ButtonBannerState(
            if (mask and 1 != 0) state.viewType else viewType, if (mask and 2 != 0) state.text else text,
            if (mask and 4 != 0) state.isVisible else isVisible, if (mask and 8 != 0) state.textColor else textColor,
            if (mask and 16 != 0) state.iconColor else iconColor, if (mask and 32 != 0) state.backgroundColor else backgroundColor,
            if (mask and 64 != 0) state.buttonsBackgroundColor else buttonsBackgroundColor,
            if (mask and 128 != 0) state.styledText else styledText, if (mask and 256 != 0) state.shouldAnimate else shouldAnimate,
        )
    }
}

/** The message log's short name of the banner state. */
typealias b_2 = ButtonBannerState
