package app.messaging

/** The screens' colour theme, [lm.MessagingTheme], under the name the image viewer's state uses. */
typealias MessagingTheme = lm.MessagingTheme
