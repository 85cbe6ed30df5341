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

/** The screen's and view model's click callbacks under the names the screen lambdas (`app.conversation2.ScreenStateLambda`) use. */
typealias ClickLambdaA = ScreenClickLambda
typealias ClickLambdaB = ViewModelClickLambda

/** The built typing stop under the name of its second copy (`TypingStop2.kt`, left out). */
typealias TypingStop2 = TypingStop
