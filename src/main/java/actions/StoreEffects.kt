package actions

/** The store's effects under the names the effect-to-event thunks use. */
internal typealias PushTokenUpdateReceived = app.actions.PushTokenUpdateResult
internal typealias ConversationLoadResult = app.actions.GetConversationResult
