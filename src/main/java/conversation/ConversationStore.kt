package conversation

/** The SDK's store under the name the form's callbacks use. */
internal typealias ConversationStore = app.actions.ConversationStore
