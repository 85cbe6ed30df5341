package app.model

/**
 * What a participant did in a conversation, as carried by an activity: typing, reading, and the
 * routing steps of a queued conversation.
 */
enum class ActivityDataType {
    TYPING_START,
    TYPING_STOP,
    CONVERSATION_READ,
    QUEUE_POSITION_UPDATED,
    AGENT_ASSIGNED,
    AGENT_UNASSIGNED,
}
