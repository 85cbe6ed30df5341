package app.model

/** Kinds of conversation activity: typing, read receipts and routing changes. */
enum class ActivityType {
    TYPING_START,
    TYPING_STOP,
    CONVERSATION_READ,
    CONVERSATION_ROUTING_QUEUED,
    CONVERSATION_ROUTING_ASSIGNED,
    CONVERSATION_ROUTING_CLEARED,
}
