package app.actions

import app.conversation.state.ConnectionStatus
import app.model.Message

/** Fetches the signed-in user again, as after the connection comes back. */
object RefreshUser : Action()

/** Fetches a conversation again, as after a message arrives in it. */
data class RefreshConversation(val conversationId: String) : Action()

/** Sends a prepared message to a conversation. */
data class SendMessage(val conversationId: String, val message: Message) : Action()

/** Opens the realtime channel once the connection is up. */
object ConnectRealtime : Action()

/** The device's network status changed, as the connectivity observer reports it. */
data class NetworkStatusChanged(val connectionStatus: ConnectionStatus) : Action()

/** Applies a user token the host app provided. */
data class ApplyUserToken(val token: String) : Action()
