package app.events

/** The connection states the host app is told about, by the same names as the kit's own. */
enum class ConnectionStatus { DISCONNECTED, CONNECTING, CONNECTED, CONNECTING_REALTIME, CONNECTED_REALTIME }

/** Events the host app receives from the messaging SDK. */
data class ConnectionStatusChanged(val connectionStatus: ConnectionStatus) : ConversationEvent()

data class SendMessageFailed(val cause: Throwable) : ConversationEvent()

data class ConversationAdded(val conversationId: String) : ConversationEvent()

/** Told when a conversation screen opens; [conversationId] is null until the screen has resolved its conversation. */
data class ConversationOpened(val eventId: String, val conversationId: String?, val timestamp: Long)
