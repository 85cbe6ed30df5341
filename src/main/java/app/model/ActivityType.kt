package app.model

/**
 * Kinds of conversation activity the realtime channel reports, under their wire names.
 */
enum class ActivityType(val value: String) {
    TYPING_START("typing:start"),
    TYPING_STOP("typing:stop"),
    CONVERSATION_READ("conversation:read"),
    CONVERSATION_ROUTING_QUEUED("conversation:routing:queued"),
    CONVERSATION_ROUTING_ASSIGNED("conversation:routing:assigned"),
    CONVERSATION_ROUTING_CLEARED("conversation:routing:cleared");

    companion object {
        /** The type with the given wire name, or null for an unknown one. */
        fun fromValue(value: String): ActivityType? = entries.firstOrNull { it.value == value }
    }
}
