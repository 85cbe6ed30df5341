package app.model

/** The side of a conversation a participant is on. */
enum class ParticipantRole { USER, BUSINESS }

/** The range of minutes a queued user is expected to wait. */
data class QueueEstimate(val lowerBound: Int?, val upperBound: Int?)

/**
 * An activity of a conversation as the store hands it on: typing or reading by [userName] on the
 * [role] side, or a routing step with the user's queue position.
 */
data class ActivityData(
    val conversationId: String,
    val type: ActivityDataType,
    val role: ParticipantRole = ParticipantRole.BUSINESS,
    val userName: String? = null,
    val queuePosition: Long? = null,
    val queueLength: Long? = null,
    val queueEstimate: QueueEstimate? = null,
)
