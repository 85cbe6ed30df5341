package app.conversation.state

/** The event of a removed conversation under the name the store matches it by. */
typealias ConversationRemoved = ConversationRemovedSuccess
