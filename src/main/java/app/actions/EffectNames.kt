package app.actions

/** The store's effects under the names the merged dispatchers use. */
typealias ListLoadEvent = LoadMoreMessagesResult
typealias SelectionEvent = IncomingMessage
typealias TypingEvent = LoadMoreMessagesResult
typealias RetryEvent = LogoutUserResult
