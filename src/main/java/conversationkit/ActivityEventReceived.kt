package conversationkit

/** The kit's activity event under the list's name. */
typealias ActivityEventReceived = app.conversation.state.ConversationActivityReceived
