package messaging.ui2

/** The conversation screen's load status under the names its state and view model use. */
typealias ScreenStatus = app.conversationscreen.LoadingStatus
typealias ConversationStatus = app.conversationscreen.LoadingStatus

/** A postback button's status under the names the screen state and view model use. */
typealias MessageStatus = app.conversationscreen.PostbackStatus
typealias PostbackStatus = app.conversationscreen.PostbackStatus

/** An entry of the conversation screen's message log (message, divider, typing indicator, load more...). */
typealias StateEntry = lm.l

/** Where a sent text came from, as the quick-reply callback names it. */
typealias ReplyType = app.model.SourceType
