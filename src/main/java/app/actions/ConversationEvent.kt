package app.actions

/**
 * Base of the store's internal events: results of operations and realtime notifications that
 * change the SDK's state.
 */
abstract class ConversationEvent : app.conversation.state.ChatEvent()
