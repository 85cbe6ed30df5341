package app.conversation.state

/**
 * Base of the events the SDK hands to its listeners (user, conversation, message and connection
 * changes).
 */
abstract class ChatEvent

/** An event the kit hands to its listeners, as the host dispatches one. */
typealias ClientEvent = ChatEvent
