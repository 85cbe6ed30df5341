package conversationkit

/** The kit settings under this package's name. */
typealias ConversationKitSettings = app.conversation.state.ConversationKitSettings
