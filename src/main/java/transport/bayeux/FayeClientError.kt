package transport.bayeux

/** What went wrong on the realtime connection, as reported to [FayeClientListener.onError]. */
enum class FayeClientError {
    /** The socket failed or could not be opened. */
    CONNECTION_FAILED,

    /** The server refused the handshake. */
    HANDSHAKE_FAILED,

    /** The server refused a subscription. */
    SUBSCRIBE_FAILED,

    /** The server refused to drop a subscription. */
    UNSUBSCRIBE_FAILED,

    /** The server answered with something that is not a Bayeux message. */
    MALFORMED_MESSAGE,
}
