package transport.bayeux

/**
 * Receives what happens on a realtime (Bayeux) connection. Every callback does nothing unless
 * overridden.
 */
interface FayeClientListener {
    /** The handshake succeeded and the connection is up. */
    fun onConnected() {}

    /** The connection was closed by a disconnect or lost. */
    fun onDisconnected() {}

    /** The socket closed. */
    fun onClose() {}

    fun onSubscribed(channel: String) {}

    fun onUnsubscribed(channel: String) {}

    /** A message published on [channel]; [message] is its data as JSON text. */
    fun onMessage(channel: String, message: String) {}

    fun onError(fayeClientError: FayeClientError, e: Throwable?) {}
}
