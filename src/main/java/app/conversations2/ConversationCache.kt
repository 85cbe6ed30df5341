package app.conversations2

import app.actions.ActionProcessor
import app.actions.GetConversation
import app.actions.GetConversationResult
import app.actions.GetConversations
import app.actions.GetConversationsResult
import app.actions.LoadMoreMessages
import app.actions.LoadMoreMessagesResult
import app.actions.RefreshConversation
import app.actions.RefreshUser
import app.actions.RefreshUserResult
import app.actions.SendActivity
import app.actions.SendMessage
import app.actions.SendMessageResult
import app.actions.UpdateAppUserLocale
import app.actions.UpdateConversationMetadata
import app.actions.UpdateConversationResult
import app.actions.UserAccessChanged
import app.conversation.state.OperationResult
import app.exceptions.ConversationNotFoundException
import app.model.ActivityDataType
import app.model.ActivityEvent
import app.model.ActivityType
import app.model.Conversation
import app.model.ConversationPage
import app.model.FailedContent
import app.model.FailureType
import app.model.Message2
import app.model.PendingStatus
import app.model.RoutingStatus
import app.model.User
import errors.AuthException
import errors.StorageException
import errors.ValidationException
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A signed-in user's conversations as a screen asks for them: read from the store [store] where it
 * holds them, else fetched through the user-level processor [processor], which keeps what the
 * server gives in the same store. A conversation neither holds throws the store's not-found error
 * (errors.ApiException); a 401/403 answer throws [AuthException]. Methods whose continuation passes
 * itself first also stand in that order.
 */
internal class ConversationCache(
    private val store: ConversationStore,
    private val processor: ActionProcessor,
) {
    /** The held conversation, else (or when [refresh]) the server's, kept. */
    suspend fun ensureConversation(id: String?, refresh: Boolean?): Conversation {
        if (refresh != true) store.getConversation(id)?.let { return it }
        return unwrap((processor.process(GetConversation(id ?: throw ConversationNotFoundException())) as? GetConversationResult)?.result) as Conversation
    }

    fun ensureConversation(continuation: Continuation<Conversation>, id: String?, refresh: Boolean?): Any? =
        suspend { ensureConversation(id, refresh) }.startCoroutineUninterceptedOrReturn(continuation)

    /** The held conversation, else the user's default one when [orDefault]; null when none. */
    suspend fun findConversation(id: String?, orDefault: Boolean?): Conversation? =
        store.getConversation(id) ?: if (orDefault == true) store.getUser().conversations.firstOrNull { it.isDefault } else null

    /** The conversation [id], else the user's default one, else their first; the not-found error when they have none. */
    suspend fun resolveConversation(id: String?): Conversation {
        val user = store.getUser()
        val conversation = id?.let { store.getConversation(it) ?: user.conversations.firstOrNull { c -> c.id == it } }
            ?: user.conversations.firstOrNull { it.isDefault } ?: user.conversations.firstOrNull()
            ?: throw ConversationNotFoundException()
        return store.getConversation(conversation.id) ?: ensureConversation(conversation.id, true)
    }

    /** The [count] latest conversations; the server's first page is fetched and kept when fewer are held, or when [refresh]. */
    suspend fun fetchPage(count: Int, refresh: Boolean): List<Conversation> {
        if (refresh || store.getAllConversations().size < count) {
            val page = unwrap((processor.process(GetConversations()) as GetConversationsResult).result) as ConversationPage
            store.putConversations(page.conversations)
        }
        return store.getAllConversations().sortedByDescending { it.lastUpdatedAt ?: 0.0 }.take(count)
    }

    /** Fetches the messages of the user's [count] latest conversations that the store does not hold yet. */
    suspend fun prefetch(count: Int) {
        if (count < 0) throw ValidationException("count must not be negative: $count")
        store.getUser().conversations.sortedByDescending { it.lastUpdatedAt ?: 0.0 }.take(count)
            .filter { store.getConversation(it.id) == null }
            .forEach { ensureConversation(it.id, true) }
    }

    /** The messages before [before] (by default the oldest held one's time), kept before the held ones. */
    suspend fun loadMessages(id: String?, before: Double?): List<Message2> {
        val conversation = ensureConversation(id, false)
        val beforeTimestamp = before ?: conversation.messages.minOfOrNull { it.timestamp } ?: (System.currentTimeMillis() / 1000.0)
        @Suppress("UNCHECKED_CAST")
        return unwrap((processor.process(LoadMoreMessages(conversation.id, beforeTimestamp)) as LoadMoreMessagesResult).result) as List<Message2>
    }

    /** The conversation with its older messages loaded when the server has some, before [before]. */
    suspend fun ensureLoaded(id: String?, before: Double?): Conversation {
        val conversation = ensureConversation(id, false)
        if (conversation.hasPrevious) loadMessages(conversation.id, before)
        return store.getConversation(conversation.id) ?: conversation
    }

    /** The messages of the conversation that wait to be sent: pending or failed. */
    suspend fun loadPending(id: String?): List<Message2> =
        ensureConversation(id, false).messages.filter { it.status is PendingStatus || it.status is FailedContent }

    /** Adds [message] as the user's pending message, sends it and gives it back as sent (or failed). */
    suspend fun storeMessage(id: String?, message: Message2?): Message2 {
        val pending = store.addParticipantMessage(id, message!!)
        return send(id!!, pending)
    }

    fun storeMessage(continuation: Continuation<Message2>, id: String?, message: Message2?): Any? =
        suspend { storeMessage(id, message) }.startCoroutineUninterceptedOrReturn(continuation)

    /** Sends a message that waits (pending or failed) again; the conversation as it is after. */
    suspend fun flushQueue(id: String?, message: Message2?): Conversation {
        val conversation = ensureConversation(id, false)
        send(conversation.id, message!!.copy(status = PendingStatus()))
        return store.getConversation(conversation.id) ?: conversation
    }

    fun flushQueue(continuation: Continuation<Conversation>, id: String?, message: Message2?): Any? =
        suspend { flushQueue(id, message) }.startCoroutineUninterceptedOrReturn(continuation)

    /** Puts the failed copy of [message] back as pending, to be sent again. */
    suspend fun clearCache(id: String?, message: Message2?): Conversation =
        store.removeMessage(id, message!!.copy(status = PendingStatus()), message.localId)

    fun clearCache(continuation: Continuation<Conversation>, id: String?, message: Message2?): Any? =
        suspend { clearCache(id, message) }.startCoroutineUninterceptedOrReturn(continuation)

    /** Replaces the held message that has [message]'s local id by [message]. */
    suspend fun patchMessage(id: String?, message: Message2?): Conversation = store.addMessage(id, message!!)

    fun patchMessage(continuation: Continuation<Conversation>, id: String?, message: Message2?): Any? =
        suspend { patchMessage(id, message) }.startCoroutineUninterceptedOrReturn(continuation)

    /** Replaces the pending copy of a message the server took by the sent [message]. */
    suspend fun removeSent(id: String?, message: Message2?): Conversation =
        store.removeMessage(id, message!!, message.localId)

    /** Marks the messages of the conversation still pending, whose sending was cut off, as failed. */
    suspend fun cleanup(id: String?) {
        ensureConversation(id, false).messages.filter { it.status is PendingStatus }
            .forEach { store.addMessage(id, it.copy(status = FailedContent(FailureType.UNKNOWN))) }
    }

    /** Tells the server the user read the conversation, and keeps their read time. */
    suspend fun markRead(id: String?) {
        val conversation = ensureConversation(id, false)
        processor.process(SendActivity(conversation.id, ActivityDataType.CONVERSATION_READ))
        conversation.myself?.let { store.setParticipantTimestamp(conversation.id, it.id, Date()) }
    }

    /** Keeps [lastRead] (seconds) as the user's read time of the conversation. */
    suspend fun updateUnread(id: String?, lastRead: Double): Conversation {
        val conversation = ensureConversation(id, false)
        val myself = conversation.myself ?: return conversation
        return store.setParticipantTimestamp(conversation.id, myself.id, conversion.secondsToDate(lastRead))
    }

    /** Applies a realtime activity: a participant's read time or the routing status. */
    suspend fun reconcileParticipants(id: String?, event: ActivityEvent?): Conversation {
        val conversation = ensureConversation(id, false)
        return when (event!!.type) {
            ActivityType.CONVERSATION_READ -> {
                val userId = event.userId ?: return conversation
                store.setParticipantTimestamp(conversation.id, userId, conversion.secondsToDate(event.lastRead ?: 0.0))
            }
            ActivityType.CONVERSATION_ROUTING_QUEUED, ActivityType.CONVERSATION_ROUTING_ASSIGNED,
            ActivityType.CONVERSATION_ROUTING_CLEARED -> store.updateRoutingStatus(event, conversation.id)
            else -> conversation
        }
    }

    /** Applies a routing activity to the conversation it names. */
    suspend fun setRoutingStatus(event: ActivityEvent?): Conversation =
        store.updateRoutingStatus(event!!, event.conversationId)

    /** The conversation's routing status as the server gives it now. */
    suspend fun updateRouting(id: String?): RoutingStatus = syncStatuses(id).routingStatus

    /** The conversation merged with the server's copy; the messages only held here keep their statuses. */
    suspend fun syncStatuses(id: String?): Conversation =
        unwrap((processor.process(RefreshConversation(id ?: throw ConversationNotFoundException())) as GetConversationResult).result) as Conversation

    /** The user as the server gives them now, with their conversations. */
    suspend fun refreshOwner(userId: String?): User {
        val user = store.getUser()
        if (userId != null && userId != user.id) throw StorageException("No user $userId is kept")
        return unwrap((processor.process(RefreshUser) as RefreshUserResult).result) as User
    }

    /** Sets the user's locale on the server (and in the cache) when it differs. */
    suspend fun syncUser(locale: String?): User {
        val user = store.getUser()
        if (locale == null || locale == user.locale) return user
        return unwrap((processor.process(UpdateAppUserLocale(locale)) as RefreshUserResult).result) as User
    }

    /** Keeps [metadata] as the conversation's; when [send], the server gets it first. */
    suspend fun saveMetadata(id: String?, metadata: Map<String, Any>?, send: Boolean?): Conversation {
        val conversation = ensureConversation(id, false)
        if (send == true) unwrap((processor.process(UpdateConversationMetadata(metadata, conversation.id)) as UpdateConversationResult).result)
        store.updateMetadata(conversation, metadata.orEmpty())
        return store.getConversation(conversation.id) ?: conversation
    }

    /** Adds or replaces one metadata entry of the conversation and sends the whole metadata. */
    suspend fun mergeMetadata(id: String?, key: String?, value: Any?): Conversation {
        val conversation = ensureConversation(id, false)
        val metadata = conversation.metadata.orEmpty().filterValues { it != null }.mapValues { it.value!! } + (key!! to value!!)
        return saveMetadata(conversation.id, metadata, true)
    }

    /** Keeps a screen's draft [fields] in the conversation's metadata, on this device only. */
    suspend fun saveDraft(id: String?, fields: Map<String, Any>?): Conversation {
        val conversation = ensureConversation(id, false)
        val metadata = conversation.metadata.orEmpty().filterValues { it != null }.mapValues { it.value!! } + fields.orEmpty()
        return saveMetadata(conversation.id, metadata, false)
    }

    private suspend fun send(id: String, message: Message2): Message2 {
        val effect = processor.process(SendMessage(id, message))
        if (effect is UserAccessChanged) throw AuthException("The user's access was revoked")
        return (effect as SendMessageResult).message!!
    }

    /** A success's value; a failure's error is thrown. */
    private fun unwrap(result: OperationResult?): Any? = when (result) {
        is OperationResult.Success -> result.value
        is OperationResult.Failure -> throw result.error
        null -> throw ConversationNotFoundException()
    }
}
