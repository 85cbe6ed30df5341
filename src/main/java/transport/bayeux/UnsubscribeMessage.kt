/*
 * Request to unsubscribe from one channel; optionalFields has no default here.
 */
package transport.bayeux

internal data class UnsubscribeMessage(
    val channel: String,
    val optionalFields: BayeuxOptionalFields,
) : BayeuxMessage
