/*
 * Holds an in-memory map of conversations and the current user, guarded by one coroutine Mutex
 * that every public suspend method locks for its whole body and unlocks in finally. Writes go
 * through mergeConversation or saveConversation, which sort messages with MessageOrderComparator
 * and store the result. Meanwhile updateUserConversation keeps a trimmed copy of each touched
 * conversation inside currentUser. Most message edits drop any stored entry with the same localId,
 * append the new one, then re-sort. The private helpers take no lock and rely on their caller
 * holding it; kotlinx Mutex is not reentrant, so a locked method calling another public method
 * here would suspend forever.
 */
package app.conversations2

import android.net.Uri
import app.exceptions.ConversationNotFoundException
import app.exceptions.InvalidMessageException
import app.model.ActivityEvent
import app.model.ActivityType
import app.model.Conversation
import app.model.DownloadFailedStatus
import app.model.Email
import app.model.FailedStatus
import app.model.FileMessage
import app.model.FormPayload
import app.model.FormResponse
import app.model.ImageContent
import app.model.MediaContent
import app.model.Message2
import app.model.MessageAuthor
import app.model.MessageStatus
import app.model.PendingStatus
import app.model.ProcessingStatus
import app.model.RoutingStatus
import app.model.SelectField
import app.model.SentStatus
import app.model.TextField
import app.model.User
import app.model.id
import app.model.url
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import messaging.ui.MessagingHelpers
import wiring.MessageOrderComparator

class ConversationStore(user: User) {
    /**
     * Single lock for conversations, modified and currentUser; no locked section here calls
     * another public method of this class.
     */
    private val mutex: Mutex
    /**
     * Keyed by conversation id. Values are the sorted copies saveConversation stores, except
     * entries written by putConversations and updateMetadata, which are stored as given.
     */
    private val conversations: MutableMap<String, Conversation>
    /**
     * Only setModified changes it; the store itself never sets it when conversations change.
     */
    private var modified: Boolean
    /**
     * Replaced wholesale by setCurrentUser and rebuilt by updateUserConversation and
     * updateUserMetadata, which keep its conversations list in step with edits.
     */
    private var currentUser: User = user

    init {
        conversations = HashMap()
        mutex = Mutex()
        modified = false

    }

    /**
     * Locking orders this read after any writer already holding the mutex.
     */
    suspend fun getUser(): User {
        mutex.lock()
        try {
            return currentUser
        } finally {
            mutex.unlock()
        }
    }

    /** The current user, under the name the kit reads it by. */
    suspend fun fetchUser(): User = getUser()

    /**
     * A missing id gives null rather than throwing, unlike the update methods below.
     */
    suspend fun getConversation(id: String?): Conversation? {
        mutex.lock()
        try {
            return conversations[id]
        } finally {
            mutex.unlock()
        }
    }

    suspend fun getAllConversations(): List<Conversation> {
        mutex.lock()
        try {
            return conversations.values.toList()
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Stores the time as seconds with a fraction: a Date of 1,500 ms since the epoch becomes 1.5.
     */
    suspend fun updateLastActivity(id: String?, lastUpdated: Date): Conversation {
        mutex.lock()
        try {
            val conversation = conversations[id] ?: throw ConversationNotFoundException()
            val withUpdatedActivity = conversation.copy(
                lastUpdatedAt = lastUpdated.time / 1000.0
            )
            // Going through mergeConversation keeps pending or failed local messages and refreshes
            // the user summary.
            return mergeConversation(withUpdatedActivity)
        } finally {
            mutex.unlock()
        }
    }

    suspend fun updateRoutingStatus(conversationUpdate: ActivityEvent, id: String?): Conversation {
        mutex.lock()
        try {
            val conversation = conversations[id] ?: throw ConversationNotFoundException()
            // Only the three routing activity types map to a status. Any other type falls through
            // to null, and the elvis keeps the conversation's current status, so the copy changes
            // nothing.
            val routingStatus = when (conversationUpdate.type) {
                ActivityType.CONVERSATION_ROUTING_QUEUED -> RoutingStatus.QUEUED
                ActivityType.CONVERSATION_ROUTING_ASSIGNED -> RoutingStatus.ASSIGNED
                ActivityType.CONVERSATION_ROUTING_CLEARED -> RoutingStatus.UNKNOWN
                else -> null
            } ?: conversation.routingStatus
            val withRoutingStatus = conversation.copy(
                routingStatus = routingStatus
            )
            return mergeConversation(withRoutingStatus)
        } finally {
            mutex.unlock()
        }

    }

    suspend fun addMessage(id: String?, msg: Message2): Conversation {
        mutex.lock()
        try {
            var message: Message2 = msg
            // Form answers are copied into the quoted form before any check, so the duplicate test
            // and withFormValues below see the answered form.
            val conversation = withAnswers(conversations[id] ?: throw ConversationNotFoundException(), message)
            // Looks for a stored copy that was already sent (its id no longer equals its localId),
            // with the incoming localId but a different server id.
            val pendingMessage =
                conversation.messages
                    .find { it.id != it.localId && it.localId == message.localId && it.id != message.id }
            if (pendingMessage != null) {
                // Giving the incoming message its own id as localId keeps the filter below from
                // dropping that stored copy, so both stay.
                message = message.copy(
                    localId = message.id

                )
            }
            // An identical message already in SentStatus makes the add fail with
            // InvalidMessageException instead of storing it twice.
            val duplicateMessage =
                conversation.messages.firstOrNull { MessagingHelpers.isSameMessage(it, message) && it.status == SentStatus() }
            if (duplicateMessage != null)
                throw InvalidMessageException()
            val resolvedMessage = MessagingHelpers.withFormValues(message, conversation)
            // Replaces any entry with the same localId and appends the new one. The summary is
            // recorded before saveConversation sorts, so the user's copy holds this new message as
            // its last.
            return saveConversation(
                conversation.copy(
                    messages = conversation.messages
                        .filter { it.localId != resolvedMessage.localId }
                        .plus(resolvedMessage),
                ).also { updateUserConversation(it) }
            )
        } finally {
            mutex.unlock()
        }
    }

    /** The conversation whose form that [message] answers holds the answers, which withFormValues gives back to it. */
    private fun withAnswers(conversation: Conversation, message: Message2): Conversation {
        val response = message.content as? FormResponse ?: return conversation
        return conversation.copy(messages = conversation.messages.map { form ->
            val content = form.content
            if (form.id != response.quotedMessageId || content !is FormPayload) return@map form
            form.copy(content = content.copy(fields = content.fields.map { field ->
                val answer = response.fields.firstOrNull { it.id == field.id }
                when {
                    field is TextField && answer is TextField -> field.copy(text = answer.text)
                    field is Email && answer is Email -> field.copy(email = answer.email)
                    field is SelectField && answer is SelectField -> field.copy(selected = answer.selected)
                    else -> field
                }
            }))
        })
    }

    /** addMessage in the order its continuation re-enters it by: the continuation first. */
    fun addMessage(continuation: Continuation<Conversation>, id: String?, msg: Message2?): Any? =
        suspend { addMessage(id, msg!!) }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Returns the stored pending message, not the conversation, and leaves currentUser's
     * conversation summary untouched.
     */
    suspend fun addParticipantMessage(id: String?, message: Message2): Message2 {
        mutex.lock()
        try {
            val conversation = conversations[id] ?: throw ConversationNotFoundException()
            // Rejects a repeat of a message that is still pending or already sent; an earlier copy
            // in any other status does not block the retry.
            val pending =
                conversation.messages.filter { MessagingHelpers.isSameMessage(it, message) }
                    .any { it.status is PendingStatus || it.status is SentStatus }
            if (pending)
                throw InvalidMessageException()

            val author = message.author
            // The author is rebuilt from currentUser. A user with only a first name gets that name
            // with the trailing space trimmed, and with neither name the display name is empty.
            val author2 = MessageAuthor(
                id = currentUser.id,
                type = author.type,
                subtypes = author.subtypes,
                displayName = "${currentUser.firstName ?: ""} ${currentUser.lastName ?: ""}".trim(),
                avatarUrl = author.avatarUrl
            )
            // Both times come from nextMessageTime on the same unchanged conversation, so they are
            // equal and one millisecond past its latest received message.
            val processingMessage = message.copy(
                author = author2,
                status = PendingStatus(),
                createdTime = nextMessageTime(conversation, message.received),
                received = nextMessageTime(conversation, message.received)
            )
            saveConversation(
                conversation.copy(
                    messages = conversation.messages
                        .filter { it.localId != message.localId }
                        .plus(processingMessage)
                )
            )
            return processingMessage
        } finally {
            mutex.unlock()
        }
    }

    /** addParticipantMessage in the order its continuation re-enters it by: the continuation first. */
    fun addParticipantMessage(continuation: Continuation<Message2>, id: String?, message: Message2?): Any? =
        suspend { addParticipantMessage(id, message!!) }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * id is the conversation and id2 the message to drop, matched against either localId or
     * serverId; message is then appended in its place.
     */
    suspend fun removeMessage(id: String?, message: Message2, id2: String): Conversation {
        mutex.lock()
        try {
            val conversation = conversations[id] ?: throw ConversationNotFoundException()
            // Fails with InvalidMessageException if a sent copy of the same message exists.
            val pending =
                conversation.messages
                    .any { MessagingHelpers.isSameMessage(it, message) && it.status is SentStatus }
            if (pending)
                throw InvalidMessageException()
            return saveConversation(
                conversation.copy(
                    messages = conversation.messages.filter { it.localId != id2 && it.serverId != id2 }
                        .plus(message)
                ).also { updateUserConversation(it) }
            )
        } finally {
            mutex.unlock()
        }
    }

    suspend fun putConversations(updates: List<Conversation>) {
        mutex.lock()
        try {
            // A known conversation keeps its stored messages and takes every other field from the
            // update. An unknown one is stored as given, without the sort saveConversation
            // applies, and currentUser is not touched.
            updates.forEach { update ->
                val conversation = conversations[update.id]
                conversations[update.id] =
                    if (conversation == null)
                        update
                    else
                        update.copy(
                            messages = conversation.messages
                        )
            }
        } finally {
            mutex.unlock()
        }
    }

    suspend fun setCurrentUser(updatedUser: User) {
        mutex.lock()
        try {
            currentUser = updatedUser
        } finally {
            mutex.unlock()
        }
    }

    suspend fun refreshConversation(latestConversation: Conversation): Conversation {
        mutex.lock()
        try {
            // Merges server data with local-only state, including the user summary refresh.
            val current = mergeConversation(latestConversation)
            return current
        } finally {
            mutex.unlock()
        }
    }

    suspend fun addParticipants(
        id: String?,
        messages: List<Message2>,
        isLoadingFromCache: Boolean
    ): Conversation {
        mutex.lock()
        try {
            // Any message whose id is already present fails the whole batch before anything is
            // stored.
            val conversation = conversations[id] ?: throw ConversationNotFoundException()
            messages.forEach { newMessage ->
                if (conversation.messages.any { it.id == newMessage.id })
                    throw InvalidMessageException()
            }
            val resolvedMessage = messages.map { MessagingHelpers.withFormValues(it, conversation) }
            // New messages go before the existing ones, so when the conversation already has
            // messages the user summary keeps its last one. saveConversation then sorts the whole
            // list, and hasPrevious takes the isLoadingFromCache flag.
            return saveConversation(
                conversation.copy(
                    messages = resolvedMessage.plus(
                        conversation.messages
                    ),
                    hasPrevious = isLoadingFromCache
                ).also { updateUserConversation(it) }
            )
        } finally {
            mutex.unlock()
        }
    }

    suspend fun updateMetadata(conversation: Conversation, metadata: Map<String, Any>) {
        mutex.lock()
        try {
            // Updates the copy in currentUser first, then stores the passed conversation with the
            // new metadata. It replaces the stored one entirely, messages included, and is not
            // sorted.
            updateUserMetadata(conversation, metadata)
            conversations[conversation.id] = conversation.copy(
                metadata = metadata
            )
        } finally {
            mutex.unlock()
        }
    }

    suspend fun setParticipantTimestamp(
        id: String?,
        participantID: String,
        timestamp: Date
    ): Conversation {
        // Timestamps are stored as seconds, as in updateLastActivity.
        mutex.lock()
        try {
            val conversation = conversations[id] ?: throw ConversationNotFoundException()
            val participants =
                conversation.participants.map {
                    if (it.id == participantID)
                        it.copy(
                            timestamp = timestamp.time / 1000.0
                        )
                    else
                        it
                }
            // myself becomes the matching participant with the new timestamp, or null when
            // participantID is not among the participants.
            return mergeConversation(
                conversation.copy(
                    participants = participants,
                    myself = conversation.participants.find { it.id == participantID }
                        ?.copy(timestamp = timestamp.time / 1000.0)
                )
            )
        } finally {
            mutex.unlock()
        }
    }

    suspend fun deleteMessage(id: String?, message: Message2): Conversation {
        mutex.lock()
        try {
            val conversation = conversations[id] ?: throw ConversationNotFoundException()
            val processingMessage = message.copy(status = ProcessingStatus())
            // Returns the unsorted copy while the sorted one is stored, and does not refresh the
            // user summary.
            return conversation.copy(
                messages = conversation.messages
                    .filter { it.localId != message.localId }
                    .plus(
                        processingMessage
                    )
            ).also { saveConversation(it) }
        } finally {
            mutex.unlock()
        }
    }

    /** deleteMessage in the order its continuation re-enters it by: the continuation first. */
    fun deleteMessage(continuation: Continuation<Conversation>, id: String?, message: Message2?): Any? =
        suspend { deleteMessage(id, message!!) }.startCoroutineUninterceptedOrReturn(continuation)

    suspend fun updateAttachmentName(
        fileName: String, status: MessageStatus,
        serverId: String, id: String?
    ): Conversation {
        mutex.lock()
        try {
            val conversation = conversations[id] ?: throw ConversationNotFoundException()
            // Picks the file message with this server id whose derived name equals fileName.
            val message =
                conversation.messages.filter { it.content is FileMessage && it.id == serverId }
                    .firstOrNull {
                        val content = it.content as FileMessage
                        // The default name is the last path segment with %20 turned into spaces,
                        // so a/b/my%20doc.pdf gives my doc.pdf. A name query parameter overrides
                        // it when present.
                        var messageFileUri =
                            content.url.substring(content.url.lastIndexOf("/") + 1).replace("%20", " ")
                        try {
                            messageFileUri = Uri.parse(content.url).getQueryParameter("name")
                                ?: messageFileUri
                        } catch (e: NullPointerException) {
                        }

                        messageFileUri == fileName

                    }
            // With no match nothing is stored, and the conversation is returned as it was.
            if (message != null) {
                val updatedMessage = message.copy(
                    status = status
                )
                return conversation.copy(
                    messages = conversation.messages.filter { it.localId != updatedMessage.localId }
                        .plus(updatedMessage)
                ).also { saveConversation(it) }
            }
            return conversation
        } finally {
            mutex.unlock()
        }
    }

    suspend fun isModified(): Boolean {
        mutex.lock()
        try {
            return modified
        } finally {
            mutex.unlock()
        }
    }

    suspend fun setModified(modified: Boolean) {
        mutex.lock()
        try {
            this.modified = modified
        } finally {
            mutex.unlock()
        }

    }

    // Keeps local-only messages and marks again those whose download had failed.
    private fun mergeConversation(latestConversation: Conversation): Conversation {
        // The user summary is taken from the incoming data before any local messages are merged
        // in.
        updateUserConversation(latestConversation)
        val currentMessages =
            conversations[latestConversation.id]?.messages.orEmpty()
        // A local copy whose sent one (same localId, the server's id) the latest data holds is
        // not local-only: the refresh may have been fetched before its echo or answer was added.
        val cachedMessages = currentMessages.filter {
            (it.status is PendingStatus ||
                    it.status is FailedStatus ||
                    it.status is ProcessingStatus ||
                    it.status is DownloadFailedStatus) &&
                latestConversation.messages.none { sent -> sent.localId == it.localId && sent.id != it.id }
        }
        // Remembered separately so their status can be restored after the latest data overwrites
        // it.
        val failedMessages = currentMessages.filter { it.status is DownloadFailedStatus }

        // distinctBy keeps the first entry per id, so a cached local copy wins over the server's
        // message with the same id. A message also held locally keeps the local createdTime and
        // localId, and an incoming image whose local copy is media takes the local url as its
        // mediaUrl.
        val messages =
            (cachedMessages + latestConversation.messages).distinctBy { it.id }.map { new ->
                currentMessages.find { current -> current.id == new.id }?.let {
                    val currentContent = (new.content as? ImageContent)
                    val updatedContent = (it.content as? MediaContent)
                    if (currentContent != null && updatedContent != null)
                        new.copy(
                            createdTime = it.createdTime,
                            localId = it.localId,
                            content = currentContent.copy(
                                mediaUrl = updatedContent.url
                            )
                        )
                    else
                        new.copy(
                            createdTime = it.createdTime,
                            localId = it.localId
                        )
                } ?: new
            }
        // Any message whose id was in DownloadFailedStatus before is marked so again, and other
        // holds the rest. The order failed + other does not survive the sort in saveConversation.
        val failed = messages
            .filter { msg -> failedMessages.firstOrNull { it.id == msg.id } != null }
            .map { it.copy(status = DownloadFailedStatus()) }
        val other = messages.filter { msg -> failed.firstOrNull { it.id == msg.id } == null }
        return saveConversation(latestConversation.copy(messages = failed + other))
    }

    private fun updateUserConversation(latestConversation: Conversation) {
        // Keeps one entry per conversation id in currentUser, trimmed to its last message by list
        // order, not by the comparator. An empty message list stays empty.
        currentUser = currentUser.copy(
            conversations = currentUser.conversations
                .filter { it.id != latestConversation.id }
                .plus(latestConversation.copy(messages = if (latestConversation.messages.size > 1) listOf(latestConversation.messages.last()) else latestConversation.messages.toList()))

        )
    }

    private fun updateUserMetadata(conversation: Conversation, metadata: Map<String, Any>) {
        // Unlike updateUserConversation, this stores the full conversation, all messages included.
        currentUser = currentUser.copy(
            conversations = currentUser.conversations.filter { it.id != conversation.id }
                .plus(conversation.copy(
                    metadata = metadata
                ))
        )
    }

    private fun saveConversation(update: Conversation): Conversation {
        // Callers must hold the mutex. The stored and returned values are the same sorted copy.
        return update.copy(
            messages = update.messages.sortedWith(MessageOrderComparator())
        ).also { conversations[it.id] = it }
    }

    companion object {

        // One millisecond after the latest message, so a new message sorts last.
        fun nextMessageTime(
            conversation: Conversation, received: Date
        ): Date {
            // Latest received time among the messages; an empty conversation falls back to the
            // given received date.
            val latestMessageTime =
                conversation.messages.maxByOrNull { it.received }?.received ?: received

            val calendar = Calendar.getInstance().apply { time = latestMessageTime }
            // For example, a latest message at 12:00:00.000 gives 12:00:00.001.
            calendar.add(Calendar.MILLISECOND, 1)
            return calendar.time
        }
    }

}
