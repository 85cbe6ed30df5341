/*
 * Disconnect message whose optional fields default to all null.
 */
package transport.bayeux

internal data class DisconnectMessage(
    val optionalFields: BayeuxOptionalFields = BayeuxOptionalFields(),
) : BayeuxMessage
