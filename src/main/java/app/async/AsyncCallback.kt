package app.async

/** The continuation a caller of the kit's compiled form hands it (see app.conversation.state.ConversationKit). */
typealias AsyncCallback = kotlin.coroutines.Continuation<Any?>
