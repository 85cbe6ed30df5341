package app.faye

import app.model.Authentication
import app.model.User

/** The Bayeux messages the connection lifecycle jobs publish, under the names and parameters they use. */
internal typealias ConnectMessage = transport.bayeux.ConnectMessage

internal fun SubscribeMessage(subscription: String, bayeuxOptionalFields: transport.bayeux.BayeuxOptionalFields) =
    transport.bayeux.SubscribeMessage(subscription, bayeuxOptionalFields)

internal fun UnsubscribeMessage(subscription: String, bayeuxOptionalFields: transport.bayeux.BayeuxOptionalFields) =
    transport.bayeux.UnsubscribeMessage(subscription, bayeuxOptionalFields)

/**
 * A message's optional fields with [data] as its ext; [index] is the decompiled call's mask of the
 * fields left at their defaults (2: the id, which the client then numbers).
 */
@Suppress("UNUSED_PARAMETER")
internal fun BayeuxOptionalFields(data: String, index: Int) = transport.bayeux.BayeuxOptionalFields(ext = data)

/** The credential the user's realtime channel is subscribed with. */
internal fun User.credentials(): Authentication = authentication
