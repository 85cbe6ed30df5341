package app.model

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Message(
    val id: String,
    val author: MessageAuthor,
    val status: ContentPayload,
    @Contextual val createdTime: Date?,
    @Contextual val received: Date,
    val timestamp: Double,
    val content: BaseContent,
    val metadata: Map<String, @Contextual Any?>?,
    val serverId: String?,
    val localId: String,
    val clientId: String?
) {
    /**
     * Falls back to received when createdTime is null.
     */
    fun getDisplayTime(): Date = this.createdTime ?: this.received

    /**
     * Authorship is decided by comparing ids only.
     */
    fun isAuthoredBy(user: ConversationMember?): Boolean {
        return author.id == user?.id
    }

    /**
     * Equality and hash both go through MessageComparator, so they always use the same fields.
     */
    override fun equals(other: Any?): Boolean {
        return other is Message && MessageComparator(this) == MessageComparator(other)
    }

    override fun hashCode(): Int {
        return MessageComparator(this).hashCode()
    }

    // Reuses the essential data's text with this class's name
    override fun toString(): String {
        return MessageComparator(this).toString().replaceFirst("EssentialMessageData", "Message")
    }

    companion object {
        /**
         * A new message of the current user, pending until it is sent. The model holds no payload,
         * so [payload] goes no further.
         */
        fun create(content: BaseContent, metadata: Map<String, Any?>? = null, payload: String? = null): Message =
            MessageFactory.create(content, metadata.orEmpty())
    }
}
