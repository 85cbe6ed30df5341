package app.screen

/** The conversation screen's state, as the camera and user-guide mapping (`CallbackDispatcher` kind 13) names it. */
typealias ConversationScreenState = messaging.ui2.ConversationScreenState

/** The log's load-more status under the name the screen's loading mapping uses. */
typealias LoadStatus = app.messagelog.LoadMoreStatus
