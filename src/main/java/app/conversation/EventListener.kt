package app.conversation

/**
 * A listener of the store's events: [kind] says what [target] is (0 a conversation's routing
 * state, 1 the conversation list, 2 a channel of events, 3 the messaging helpers, 4 the host's
 * event dispatcher, 5 proactive message analytics, any other the conversation screen).
 */
data class EventListener(val kind: Int, val target: Any)
