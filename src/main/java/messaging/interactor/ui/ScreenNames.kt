package messaging.interactor.ui

import app.messagelog.TypingUser

/** The screens' colour theme under the name the conversation screen state uses. */
typealias MessagingTheme = lm.MessagingTheme

/** Nobody typing: the conversation screen state's default typing user. */
val NoTypingUser: TypingUser = TypingUser.None

/** A picked file the conversation screen uploads. */
typealias FileInfo = messaging.ui2.FileUpload
