package app.conversations2

import app.actions.FlexibleHolder
import app.errors.SyncException
import app.model.ActivityEvent
import app.model.Conversation
import app.model.FailedContent
import app.model.Message2
import app.model.PendingStatus
import persistence.PersistedUserStore

/**
 * Brings the cache [cache] (over the store [store]) in step with the server and the realtime
 * channel, and keeps the user, with their conversations, in [persistence]. A conversation that
 * neither the cache nor the server holds throws [SyncException].
 */
internal class ConversationSync(
    private val cache: ConversationCache,
    private val store: ConversationStore,
    private val persistence: PersistedUserStore,
) {
    /** The server's first page of conversations, kept. */
    suspend fun fetchPage(): List<Conversation> = cache.fetchPage(PAGE_SIZE, true)

    /** Applies a realtime activity to the conversation it names. */
    suspend fun loadConversation(event: ActivityEvent?): Conversation =
        sync { cache.reconcileParticipants(event!!.conversationId, event) }

    /** Keeps [conversation] (merged with the held copy) and persists the user with it. */
    suspend fun saveConversation(conversation: Conversation?): Conversation {
        val helper: FlexibleHolder = persistence
        helper.migrateIfNeeded()
        val saved = store.refreshConversation(conversation!!)
        persistence.saveUser(store.getUser())
        return saved
    }

    /** Sends [metadata] as [conversation]'s and keeps it. */
    suspend fun updateConversation(conversation: Conversation?, metadata: Map<String, Any>?): Conversation =
        sync { cache.saveMetadata(conversation!!.id, metadata, true) }

    /** The messages the server has for the conversation that are newer than the latest held one. */
    suspend fun fetchMessagesAfter(id: String?): List<Message2> {
        val latest = sync { cache.ensureConversation(id, false) }.messages.maxOfOrNull { it.timestamp } ?: 0.0
        return sync { cache.syncStatuses(id) }.messages.filter { it.timestamp > latest }
    }

    /** Sends again every held message that waits (pending or failed); how many were sent. */
    suspend fun drainQueue(): Int {
        var sent = 0
        for (conversation in store.getAllConversations()) {
            for (message in conversation.messages.filter { it.status is PendingStatus || it.status is FailedContent }) {
                cache.flushQueue(conversation.id, message)
                sent++
            }
        }
        return sent
    }

    /** Merges a conversation the realtime channel gave with the server's copy, and saves it. */
    suspend fun syncTimeline(conversation: Conversation?): Conversation {
        val latest = sync { cache.ensureConversation(conversation!!.id, true) }
        return saveConversation(latest.copy(messages = (conversation!!.messages + latest.messages).distinctBy { it.id }))
    }

    private inline fun <T> sync(block: () -> T): T = try {
        block()
    } catch (e: errors.ApiException) {
        throw SyncException(e.message)
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
