package app.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Nullable properties without defaults, such as createdAt, are still required keys by default.
 * Only routingStatus may be absent, falling back to UNKNOWN.
 */
@Serializable
data class Conversation(
    val id: String,
    val displayName: String?,
    val description: String?,
    val iconUrl: String?,
    val type: ConversationType,
    val isDefault: Boolean,
    val business: List<ConversationMember>,
    @Contextual
    val businessLastRead: Date?,
    val lastUpdatedAt: Double?,
    val myself: ConversationMember?,
    val participants: List<ConversationMember>,
    val messages: List<Message>,
    val hasPrevious: Boolean,
    val status: ConversationStatus,

    val metadata: Map<String, @Contextual Any?>?,

    val routingStatus: RoutingStatus = RoutingStatus.UNKNOWN,

    @Contextual
    val createdAt: Date?,

    /** How long the conversation and its deployment are expected to wait, when the server says. */
    val waitTime: WaitTime? = null,

    val connectionRetriesCount: Int? = null,

    val attachmentRetriesCount: Int? = null,
) : fk.MessageSnapshot

/** The expected waits of a conversation and of its deployment, in seconds. */
@Serializable
data class WaitTime(val conversationWaitTimeInSeconds: Long? = null, val deploymentWaitTimeInSeconds: Long? = null)
