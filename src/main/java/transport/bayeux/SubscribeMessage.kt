/*
 * Request to subscribe to one channel; optionalFields has no default here.
 */
package transport.bayeux

internal data class SubscribeMessage(
    val channel: String,
    val optionalFields: BayeuxOptionalFields,
) : BayeuxMessage
