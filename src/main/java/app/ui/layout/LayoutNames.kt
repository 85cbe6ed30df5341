package app.ui.layout

/** The theme's colours of the message log's new-messages banner: its text and icon [n], its background [m]. */
internal val lm.MessagingTheme.n: Int get() = onActionColor
internal val lm.MessagingTheme.m: Int get() = actionColor
