package zendesk.messaging.android.internal.conversationscreen

import messaging.ui2.ConversationScreenState

/** The postback-error flag and the colours of a rendered state ([ConversationScreenView.Rendering.y]). */
class RenderedScreenState(state: ConversationScreenState) {
    val showPostbackErrorBanner = state.showPostbackErrorBanner
    val colors = ScreenColors(state.messagingTheme)
}

/** The screen's colours taken from its theme: the accent is the theme's primary colour, loading shows in its action colour. */
class ScreenColors(theme: lm.MessagingTheme) {
    val accentColor = theme.primaryColor
    val onAccentColor = theme.onPrimaryColor
    val loadingColor = theme.actionColor
}
