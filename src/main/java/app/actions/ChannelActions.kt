package app.actions

/** The action a channel's "conversation:added" event dispatches (the user joined the conversation). */
internal typealias SubmitAction = app.faye.ConversationAddedEvent

/** The action a channel's "conversation:removed" event dispatches (the user left the conversation). */
internal typealias ResetAction = app.faye.ConversationRemovedEvent

/** The realtime channel's connection status changed; the store hears it as [RealtimeConnectionChanged]. */
data class ConnectionStatusAction(val connectionStatus: app.conversation.state.ConnectionStatus) : Action()
