package app.banner

import android.text.Spanned

/**
 * Every field except shouldAnimate is nullable and may be left unset.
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
)
