/*
 * Event carrying the new connection status whenever the connection changes.
 */
package app.conversation.state

data class ConnectionStatusChanged(val connectionStatus: ConnectionStatus) : ChatEvent()
