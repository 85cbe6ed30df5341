package app.model

/**
 * One activity in a conversation (typing, read receipt, routing change) by a participant.
 */
data class ActivityEvent(
    val conversationId: String,
    val type: ActivityType,
    val role: String? = null,
    val userId: String? = null,
    val userName: String? = null,
    val avatarUrl: String? = null,
    val lastRead: Double? = null,
)
