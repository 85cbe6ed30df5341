package style

import lm.MessagingTheme

/** The conversation screen's colours, as its defaults hold them. */
class ScreenTheme(val messagingTheme: MessagingTheme)

/** The conversation screen's text styles, as its defaults hold them; the screen draws with the platform's. */
class ScreenTypography

/** The styles the conversation screen's defaults start with. */
object ScreenStyles {
    @JvmField val DEFAULT_THEME = ScreenTheme(MessagingTheme.DEFAULT)
    @JvmField val DEFAULT_TYPOGRAPHY = ScreenTypography()
}
