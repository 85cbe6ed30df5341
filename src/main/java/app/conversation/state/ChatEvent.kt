package app.conversation.state

/**
 * Base of the events the SDK hands to its listeners (user, conversation, message and connection
 * changes).
 */
abstract class ChatEvent
