/*
 * A ConversationEvent that reports a ConnectionStatus, which it also exposes as the
 * connectionStatus required by AdapterBinder.
 */
package app.actions

import app.conversation.state.ConnectionStatus

data class RealtimeConnectionChanged(
    override val connectionStatus: ConnectionStatus
) :AdapterBinder, ConversationEvent()
