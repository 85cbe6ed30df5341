package app.faye

/** The kinds of realtime event a Faye message carries, in the order of their wire names. */
enum class FayeMessageType {
    MESSAGE,
    ACTIVITY,
    CONVERSATION_ADDED,
    CONVERSATION_REMOVED,
    CONVERSATION_UPDATE,
    USER_MERGE,
    UPLOAD_FAILED,
    UNKNOWN,
}
