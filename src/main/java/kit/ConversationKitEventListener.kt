package kit

/** The kit's event listener under this package's name. */
typealias ConversationKitEventListener = app.conversation.state.ConversationKitEventListener
