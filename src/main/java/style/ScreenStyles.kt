package style

/** The conversation screen defaults' `theme` slot: the screen puts its link handler there (an `app.messaging.MessageSink`). */
interface ScreenTheme

/** The conversation screen defaults' `typography` slot: the screen puts its web view handler there (an `app.messaging.EventSink`). */
interface ScreenTypography

/** What the conversation screen's defaults start with in those slots: nothing handles links yet. */
object ScreenStyles {
    @JvmField val DEFAULT_THEME = object : ScreenTheme {}
    @JvmField val DEFAULT_TYPOGRAPHY = object : ScreenTypography {}
}
