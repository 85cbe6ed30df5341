/*
 * Keeps one map of per-conversation data keyed by id, whose values may be entries, sessions or
 * dates depending on which method stored them; getConversationDate reads back what
 * cacheLastMessageDate wrote.
 */
package messaging.conversations

import conversation.ConversationEntry
import java.util.Date
import app.model.Conversation
import session.Session
import settings.ConversationSettings
import util.hasUnreadMessages

internal class ConversationCache private constructor(
    val cache: MutableMap<Any, Any>,
) {

    constructor() : this(
        mutableMapOf(),
    )

    internal constructor(settings: ConversationSettings) : this(
        cache = settings.initialValues.toMutableMap(),
    )

    /** The cached values by conversation id, as a closed screen forgets its conversation. */
    val openConversations: MutableMap<Any, Any> get() = cache

    fun cacheEntries(conversationEntries: List<ConversationEntry>) {
        conversationEntries.forEach {
            cache[it.id] = it
        }
    }

    fun cacheSession(session: Session) {
        // Only the session's first id is used, and an existing value under it is kept, unlike
        // cacheEntries, which overwrites.
        session.ids.firstOrNull()?.let {
            if (!cache.containsKey(it)) cache[it] = session
        }
    }

    fun cacheLastMessageDate(
        conversation: Conversation,
    ) {
        val myself = conversation.myself
        val myselfLastReadAt = myself?.lastReadAt
        if (conversation.hasUnreadMessages() && myselfLastReadAt != null) {
            val conversationId = conversation.id
            // Takes the first unread message from someone else in list order; first throws if no
            // such message exists.
            val received = conversation.messages.first { message ->
                !message.isAuthoredBy(myself) && message.received > myselfLastReadAt
            }.received
            cache[conversationId] = received
        }
    }

    /**
     * Throws ClassCastException if the id holds an entry or session rather than a date.
     */
    fun getConversationDate(conversationId: String) = cache[conversationId] as Date?
}
