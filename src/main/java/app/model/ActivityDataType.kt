package app.model

/**
 * What a participant did in a conversation, as carried by an activity: typing, reading, and the
 * routing steps of a queued conversation.
 */
enum class ActivityDataType(val value: String) {
    TYPING_START("typing:start"),
    TYPING_STOP("typing:stop"),
    CONVERSATION_READ("conversation:read"),
    QUEUE_POSITION_UPDATED("conversation:queue:position"),
    AGENT_ASSIGNED("conversation:agent:assigned"),
    AGENT_UNASSIGNED("conversation:agent:unassigned"),
}
