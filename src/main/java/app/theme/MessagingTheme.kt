package app.theme

/** The messaging theme under this package's name. */
typealias MessagingTheme = lm.MessagingTheme
