package app.conversation.state

/** The store's event base under this package's name. */
typealias ConversationEvent = app.actions.ConversationEvent
