package app.actions

import app.conversation.state.ConnectionStatus

/** An event that carries a new connection status of the realtime channel. */
interface AdapterBinder {
    val connectionStatus: ConnectionStatus
}
