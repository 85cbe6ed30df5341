package stateupdates

import android.text.Spanned
import app.banner.BannerViewType
import app.banner.ButtonBannerState
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/**
 * The conversation screen's failed-postback banner state (kind 14): [text] on the theme's danger colour, shown while
 * the screen's state asks for the banner.
 */
class StateUpdate(private val kind: Int, private val view: ConversationScreenView, private val text: Spanned) : (ButtonBannerState?) -> Any? {
    override fun invoke(state: ButtonBannerState?): Any? {
        val screenState = view.rendering.state
        val theme = screenState.messagingTheme
        return ButtonBannerState(
            viewType = BannerViewType.FAILED_BANNER,
            text = text.toString(),
            isVisible = screenState.showPostbackErrorBanner,
            textColor = theme.onPrimaryColor,
            iconColor = theme.onPrimaryColor,
            backgroundColor = theme.dangerColor,
            buttonsBackgroundColor = theme.dangerColor,
            styledText = text,
            shouldAnimate = true,
        )
    }
}
