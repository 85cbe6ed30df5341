package app.conversation.state

import app.async.AsyncCallback
import app.conversation.StateListenerLambda
import app.conversation.listener.ArticleCallback
import app.conversation2.RecaptchaSuspendTask
import app.flow.DataSource
import app.model.ActivityDataType
import app.model.ClientCallback
import app.model.Message
import app.model.Message2
import app.model.Participant
import app.model.RepeatMode
import app.model.UnreadState
import app.model.User
import app.tasks.TaskBlock
import app.tasks.TaskContinuation
import messaging.ui2.PostbackSendSuspend
import messaging.ui2.SuspendCallV
import messaging.ui2.SuspendCallW1
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The SDK's main interface: the current user, their conversations and messages, and the events
 * the kit sends out. Operations report their outcome as a result instead of throwing.
 *
 * Each suspend member also stands in its compiled, continuation-passing form (the last argument is the
 * caller's continuation; the answer, or COROUTINE_SUSPENDED), under the names the not-initialised kit
 * (`app.bootstrap.ZendeskStubApi`) overrides. Each form hands on to the other, so a kit overrides one of them.
 */
interface ConversationKit {
    fun addEventListener(listener: ConversationKitEventListener) {}

    fun removeEventListener(listener: ConversationKitEventListener) {}

    /** Registers a plain function for the kit's events, as the conversation list does. */
    fun registerConnectionListener(listener: (ChatEvent) -> Unit) {}

    fun unregisterConnectionListener(listener: (ChatEvent) -> Unit) {}

    /** Adds a listener of the store's events; [removeListener] removes it. */
    fun addListener(stateListener: StateListenerLambda)

    fun removeListener(stateListener: StateListenerLambda)

    /** An event listener under the name the sync state's manager registers by. */
    fun addListener(listener: ConversationKitEventListener) = addEventListener(listener)

    /** Hands [event] to the listeners as if the store had sent it. */
    fun dispatchEvent(event: ClientEvent) {
        if (event is ConversationEvent) onEvent(event)
    }

    fun onEvent(event: ConversationEvent) = dispatchEvent(event)

    /** The signed-in user, or null before one is created or logged in. */
    suspend fun getCurrentUser(): User?

    suspend fun currentUser(): User? = compiled(::probe)

    fun probe(p0: TaskContinuation): Any? = p0.run { currentUser() }

    /** The id of the conversation the user is in, or null when none is open yet. */
    suspend fun conversationId(): String? = null

    /** Logs a user in with a JWT; a success carries the [User]. */
    suspend fun fetchUser(jwtAuthToken: String): OperationResult = compiled { loadTitle(jwtAuthToken, it) }

    fun loadTitle(p0: String, p1: AsyncCallback): Any? = p1.run { fetchUser(p0) }

    /** Logs the current user out; a success carries Unit. */
    suspend fun clearUser(): OperationResult = compiled(::clearAll)

    fun clearAll(p0: AsyncCallback): Any? = p0.run { clearUser() }

    /** A success carries the conversation with the given id. */
    suspend fun getConversation(conversationId: String): ConversationKitResult<Any?> = compiled { loadItem(conversationId, it) }

    fun loadItem(p0: String, p1: TaskContinuation): Any? = p1.run { getConversation(p0) }

    /** A success carries the page of the user's conversations at [cursor] (the first page when null). */
    suspend fun getConversations(cursor: String? = null): ConversationKitResult<Any?> = unsupported()

    /** Starts a new conversation for the current user; a success carries it. */
    suspend fun startConversation(): ConversationKitResult<Any?> = compiled(::openGuide)

    fun openGuide(p0: Continuation<Any?>): Any? = p0.run { startConversation() }

    /** Starts a conversation, from the proactive message [messageCount] when not null. */
    suspend fun updateBadgeCount(messageCount: Int?): ConversationKitResult<Any?> = compiled { refresh(messageCount, it) }

    fun refresh(p0: Int?, p1: AsyncCallback): Any? = p1.run { updateBadgeCount(p0) }

    /** Starts a conversation (from the proactive message [proactiveMessageId] when not null): the list's create body calls it so. */
    suspend fun createConversation(proactiveMessageId: Int?): ConversationKitResult<Any?> =
        if (proactiveMessageId == null) startConversation() else updateBadgeCount(proactiveMessageId)

    /** Connects the kit again (its realtime connection), as the list's refresh body asks. */
    suspend fun refresh(): ConversationKitResult<Any?> = connect()

    /** Loads the messages sent before [beforeTimestamp]; a success carries them. */
    suspend fun loadMoreMessages(conversationId: String, beforeTimestamp: Double): ConversationKitResult<Any?> =
        compiled { sendMessage(conversationId, beforeTimestamp, it) }

    fun sendMessage(p0: String, p1: Double, p2: SuspendCallW1): Any? = p2.run { loadMoreMessages(p0, p1) }

    /** Sends the postback of a message action with the given id. */
    suspend fun send(conversationId: String, message: String): ConversationKitResult<Any?> = compiled { sendPostback(conversationId, message, it) }

    fun sendPostback(p0: String, p1: String, p2: PostbackSendSuspend): Any? = p2.run { send(p0, p1) }

    /** Sends [message] to the conversation [emojiCode]: it shows as pending, then sent or failed. */
    suspend fun updateMessage(message: Message, emojiCode: String): ConversationKitResult<Any?> = unsupported()

    /** Tells the other participants what the user is doing (typing, reading). */
    suspend fun sendActivity(activityData: ActivityDataType, conversationId: String): ConversationKitResult<Any?> = unsupported()

    suspend fun connect(): ConversationKitResult<Any?> = unsupported()

    suspend fun disconnect(): Unit = compiled(::pause)

    fun pause(p0: AsyncCallback): Any? = p0.run { disconnect() }

    suspend fun checkConnection(): OperationResult = unsupported()

    /** Keeps [conversationId] as the push token to register. */
    suspend fun markAsRead(conversationId: String): Unit = compiled { removeState(conversationId, it) }

    fun removeState(p0: String, p1: AsyncCallback): Any? = p1.run { markAsRead(p0) }

    suspend fun setVisitType(visitType: Int): Unit = compiled { resume(visitType, it) }

    fun resume(p0: Int, p1: Continuation<Any?>): Any? = p1.run { setVisitType(p0) }

    fun update(p0: RepeatMode, p1: Continuation<Any?>): Any? = p1.run { setVisitType(p0.ordinal) }

    suspend fun loadMessages(clientCallback: ClientCallback?) {}

    suspend fun setPageSize(pageSize: Int?): OperationResult = compiled { loadDefault(pageSize, it) }

    fun loadDefault(p0: Int?, p1: TaskContinuation): Any? = p1.run { setPageSize(p0) }

    suspend fun updateNotificationSettings(id: Int, enableNotification: Boolean): ConversationKitResult<Any?> =
        compiled { loadFlag(id, enableNotification, it) }

    fun loadFlag(p0: Int, p1: Boolean, p2: TaskContinuation): Any? = p2.run { updateNotificationSettings(p0, p1) }

    suspend fun updateRating(conversationId: String, rating: Double): ConversationKitResult<Any?> = unsupported()

    suspend fun editMessage(conversationId: String, message: Message): Unit = compiled { loadMessages(message, conversationId, it) }

    fun loadMessages(p0: Message2, p1: String, p2: PostbackSendSuspend): Any? = p2.run { editMessage(p1, p0) }

    suspend fun addParticipant(participant: Participant, conversationId: String): Unit = compiled { sendAll(conversationId, participant, it) }

    fun sendAll(p0: String, p1: Participant, p2: Continuation<Any?>): Any? = p2.run { addParticipant(p1, p0) }

    fun fetchSession(p0: Participant, p1: String, p2: TaskBlock): Any? = p2.run { addParticipant(p0, p1) }

    /** Refers the conversation to the proactive message [messageCount]. */
    suspend fun updateMessageCount(conversationId: String, messageCount: Int?): ConversationKitResult<Any?> =
        compiled { fetchCount(messageCount, conversationId, it) }

    fun fetchCount(p0: Int?, p1: String, p2: SuspendCallV): Any? = p2.run { updateMessageCount(p1, p0) }

    suspend fun deleteMessage(messageId: String): ConversationKitResult<Any?> = compiled { openArticle(messageId, it) }

    fun openArticle(p0: String, p1: ArticleCallback): Any? = p1.run { deleteMessage(p0) }

    suspend fun setTypingIndicator(status: Int): ConversationKitResult<Any?> = compiled { fetchOptions(status, it) }

    fun fetchOptions(p0: Int, p1: RecaptchaSuspendTask): Any? = p1.run { setTypingIndicator(p0) }

    /** Logs the current user out. */
    suspend fun resetSession(): Unit = compiled(::saveState)

    fun saveState(p0: AsyncCallback): Any? = p0.run { resetSession() }

    fun getMetadataService(): DataSource = getDataSource()

    fun getDataSource(): DataSource = getMetadataService()

    fun getUnreadState(): UnreadState = UnreadState(0)

    suspend fun getAccountState(): Unit? = compiled(::fetchNothing)

    fun fetchNothing(p0: TaskContinuation): Any? = p0.run { getAccountState() }

    /** The kit's configuration, with its retry settings. */
    fun config(): app.model.ConversationKitConfig = throw IllegalStateException("This kit has no configuration.")

    fun getConfig(): app.model.ConversationKitConfig = config()

    /** Releases the realtime connection and network callback, and drops every listener. */
    fun invalidate()
}

/** Runs [block] as the suspend body of this continuation's call: its answer, or COROUTINE_SUSPENDED. */
@Suppress("UNCHECKED_CAST")
private fun <T> Continuation<Any?>.run(block: suspend () -> T): Any? = block.startCoroutineUninterceptedOrReturn(this as Continuation<T>)

/** Calls the continuation-passing form [call] and answers what it gives, suspending while it does. */
@Suppress("UNCHECKED_CAST")
private suspend fun <T> compiled(call: (Continuation<Any?>) -> Any?): T =
    suspendCoroutineUninterceptedOrReturn<T> { call(it as Continuation<Any?>) }

/** What a kit that has only the compiled form (the not-initialised kit) answers the calls it has no form of. */
private fun unsupported() = OperationResult.Failure(UnsupportedOperationException("This kit does not make this call."))
