package conversationui

/** The conversation screen's state, view model and message source under the names the screen lambdas import. */
typealias ConversationScreenState = messaging.ui2.ConversationScreenState
internal typealias ConversationViewModel = messaging.ui2.ConversationViewModel
typealias MessageSource = app.model.SourceType
