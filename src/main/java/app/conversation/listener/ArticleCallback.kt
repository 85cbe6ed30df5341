package app.conversation.listener

/** The continuation a caller of the kit's compiled form hands it (see app.conversation.state.ConversationKit). */
typealias ArticleCallback = kotlin.coroutines.Continuation<Any?>
