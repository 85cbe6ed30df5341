package app.messaging

/**
 * Hands the SDK's messaging events (a screen opened, an extension displayed, the connection
 * changed...) to the host app's listener, [onEvent].
 */
class MessagingEventDispatcher(val onEvent: (Any) -> Unit)
