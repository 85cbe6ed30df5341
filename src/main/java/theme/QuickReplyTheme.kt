package theme

/** The screens' colour theme ([lm.MessagingTheme], with its DEFAULT) under the name the article view model uses. */
typealias QuickReplyTheme = lm.MessagingTheme
