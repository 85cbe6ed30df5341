package app.conversation.action

/** What a view asks the kit to handle, under the name the merged dispatcher uses. */
typealias ConversationAction = app.conversation.state.ClientEvent
