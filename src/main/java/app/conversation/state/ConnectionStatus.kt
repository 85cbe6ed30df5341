package app.conversation.state

/**
 * Connection of the SDK to the network (CONNECTING/CONNECTED) and to the realtime channel
 * (CONNECTING_REALTIME/CONNECTED_REALTIME).
 */
enum class ConnectionStatus {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    CONNECTING_REALTIME,
    CONNECTED_REALTIME,
}
