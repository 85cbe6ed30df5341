package app.faye

/** One event of a realtime message, under the name the subscriber decodes it by. */
internal typealias WsEvent = WsFayeMessageDto

/** One event of a realtime message, under the name the subscription waiter decodes it by. */
internal typealias FayeEventDto = WsFayeMessageDto

/** The realtime client's listener, under the name the subscription waiter implements. */
typealias Matcher2 = transport.bayeux.FayeClientListener
