package app.network

/** The kit's connection status under the name the screen's collectors use. */
typealias ConnectionStatus = app.conversation.state.ConnectionStatus
