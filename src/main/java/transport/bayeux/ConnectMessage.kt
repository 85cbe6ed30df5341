/*
 * Connect message with supported connection types and separate handshake and connect optional
 * fields.
 */
package transport.bayeux

internal data class ConnectMessage(
    val supportedConnectionTypes: List<String> = listOf(),
    val handshakeOptionalFields: BayeuxOptionalFields = BayeuxOptionalFields(),
    val connectOptionalFields: BayeuxOptionalFields = BayeuxOptionalFields(),
) : BayeuxMessage
