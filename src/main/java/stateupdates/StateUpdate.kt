package stateupdates

import android.text.Spanned
import app.banner.BannerViewType
import app.banner.ButtonBannerState
import loading.LoadingState
import messaging.ui2.ScreenStatus
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/**
 * A conversation screen part's state update; [kind] picks the body.
 * Kind 14: the failed-postback banner state: the text ([second]) on the theme's danger colour, shown while
 * the screen's ([first]) state asks for the banner.
 * Kind 15: the loading spinner shows while the screen's status ([first]) is LOADING ([second] is the screen view).
 */
class StateUpdate<S>(private val kind: Int, private val first: Any?, private val second: Any?) : (S) -> S {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: S): S = when (kind) {
        14 -> {
            val text = second as Spanned
            val screenState = (first as ConversationScreenView).rendering.state
            val theme = screenState.messagingTheme
            ButtonBannerState(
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
        else -> (state as LoadingState).copy(isLoading = first == ScreenStatus.LOADING)
    } as S
}
