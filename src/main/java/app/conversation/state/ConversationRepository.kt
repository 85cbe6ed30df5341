/*
 * Implements ConversationKit by turning most calls into actions dispatched to one shared
 * ConversationStore and handing back what that dispatch yields, cast to OperationResult in a few
 * places. Reads such as the current user, account state and unread count go through the store's
 * access level, which is either app-wide or per user, and user data comes back null under app
 * access. Event listeners are bridged through callbackFlow collectors launched on the store's
 * scope and kept in a map by key so they can be cancelled. invalidate tears down the user
 * processor's network and subscriber hooks and then drops every store listener.
 */
package app.conversation.state

import app.actions.AddParticipant
import app.actions.AppAccess
import app.actions.Connect
import app.actions.CheckConnection
import app.actions.ConversationStore
import app.actions.CreateConversation
import app.actions.Disconnect
import app.actions.DownloadAttachmentAction
import app.actions.GetConversation
import app.actions.GetWaitTimeForConversation
import app.actions.LoadMessages
import app.actions.LoginUser
import app.actions.MarkAsRead
import app.actions.ResetSession
import app.actions.SendPostbackAction
import app.actions.SetMessageReaction
import app.actions.SetPageSize
import app.actions.SetTypingIndicator
import app.actions.SetVisitType
import app.actions.UpdateMessageCount
import app.actions.UpdateNotificationSettings
import app.actions.UpdateRating
import app.actions.UserAccess
import app.actions.GetConversations
import app.actions.SendActivity
import app.model.ActivityDataType
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import app.conversation.StateListenerLambda
import app.flow.ConversationMetadataService
import app.flow.DataSource
import app.model.ClientCallback
import app.model.Message
import app.model.Participant
import app.model.UnreadState
import app.model.User
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ConversationRepository constructor(
    private val conversationKitStore: ConversationStore,
    private val conversationMetadataService: ConversationMetadataService
): ConversationKit {
    /**
     * Only fetchUser, checkConnection and setPageSize take this lock, so those three dispatches
     * run one at a time; every other call dispatches without it.
     */
    private val mutex = Mutex()

    override suspend fun disconnect() {
        conversationKitStore.dispatch<Any?>(Disconnect)
    }

    override suspend fun getConversation(conversationId: String) = conversationKitStore.dispatch<Any?>(
        GetConversation(conversationId)
    )

    override suspend fun connect() = conversationKitStore.dispatch<Any?>(Connect)

    override suspend fun updateNotificationSettings(
        id: Int,
        enableNotification: Boolean
    ) = conversationKitStore.dispatch<Any?>(
        UpdateNotificationSettings(id, enableNotification)
    )

    /**
     * Yields null under app-level access, or when any link from the user processor down to its
     * store is null; otherwise returns what that store's fetchUser gives.
     */
    override suspend fun currentUser(): User? {
        val userAccess = conversationKitStore.getAccessLevel() as? UserAccess
        return userAccess?.userProcessor?.processor?.store?.fetchUser()
    }

    override suspend fun markAsRead(conversationId: String) {
        conversationKitStore.dispatch<Any?>(MarkAsRead(conversationId))
    }

    /**
     * The cast assumes the store answers LoginUser with an OperationResult; any other type throws
     * ClassCastException, and withLock still releases the lock when that happens.
     */
    override suspend fun fetchUser(jwtAuthToken: String) = mutex.withLock<OperationResult> {
        conversationKitStore.dispatch<Any?>(LoginUser(jwtAuthToken)) as OperationResult
    }

    override suspend fun setVisitType(visitType: Int) {
        conversationKitStore.dispatch<Any?>(SetVisitType(visitType))
    }

    override suspend fun loadMessages(clientCallback: ClientCallback?) {
        conversationKitStore.dispatch<Any?>(LoadMessages(clientCallback))
    }

    override suspend fun checkConnection() = mutex.withLock<OperationResult> {
        conversationKitStore.dispatch<Any?>(CheckConnection) as OperationResult
    }

    override fun getMetadataService(): DataSource = conversationMetadataService

    override fun getUnreadState(): UnreadState = conversationKitStore.getUnreadState()

    override suspend fun setPageSize(pageSize: Int?) = mutex.withLock<OperationResult> {
        conversationKitStore.dispatch<Any?>(SetPageSize(pageSize)) as OperationResult
    }

    /**
     * The when is an expression without else, so it compiles only while AppAccess and UserAccess
     * cover every access kind; each branch reads the account state from its own storage.
     */
    override suspend fun getAccountState(): Unit? {
        return when(val accessLevel = conversationKitStore.getAccessLevel()) {
            is AppAccess -> accessLevel.conversationKitStorage.fetchAccountState()
            is UserAccess -> accessLevel.conversationKitStorage.fetchAccountState()
        }
    }

    override suspend fun updateRating(conversationId: String, rating: Double) = conversationKitStore.dispatch<Any?>(
        UpdateRating(conversationId, rating)
    )

    override suspend fun editMessage(conversationId: String, message: Message) {
        conversationKitStore.dispatch<Any?>(DownloadAttachmentAction(conversationId, message))
    }

    override suspend fun addParticipant(participant: Participant, conversationId: String) {
        conversationKitStore.dispatch<Any?>(AddParticipant(participant, conversationId))
    }

    override suspend fun updateMessageCount(conversationId: String, messageCount: Int?) = conversationKitStore.dispatch<Any?>(
        UpdateMessageCount(conversationId, messageCount)
    )

    override suspend fun resetSession() {
        conversationKitStore.dispatch<Any?>(ResetSession)
    }

    override fun invalidate() {
        when (val accessLevel = conversationKitStore.getAccessLevel()) {
            // Nothing to release for app-level access
            is AppAccess -> Unit
            is UserAccess -> {

                val userProcessor = accessLevel.userProcessor


                with(userProcessor.holder) {
                    // Clearing the flag before unregistering keeps a second invalidate from
                    // unregistering the same network callback again.
                    if (isConnected.get()) {
                        isConnected.set(false)

                        // Android's unregisterNetworkCallback throws IllegalArgumentException for
                        // a callback that is not registered; that case is ignored so the rest of
                        // the teardown still runs.
                        try { connectivityManager?.unregisterNetworkCallback(connectivityCallback) } catch (appException: IllegalArgumentException) { }
                    }
                }

                // Stops the subscriber and detaches it from faye, so faye no longer holds this
                // subscriber.
                with(userProcessor.subscriber) {
                    disconnect()
                    faye.removeSubscriber(this)
                }
            }
        }

        // Runs for both access levels and drops every state listener, whether it was added
        // directly or through listen.
        conversationKitStore.listeners.clear()
    }

    override suspend fun send(conversationId: String, message: String) = conversationKitStore.dispatch<Any?>(
        SendPostbackAction(conversationId, message)
    )

    override suspend fun updateBadgeCount(messageCount: Int?) = conversationKitStore.dispatch<Any?>(
        CreateConversation(messageCount)
    )

    override suspend fun deleteMessage(messageId: String) = conversationKitStore.dispatch<Any?>(
        GetWaitTimeForConversation(messageId)
    )

    override suspend fun updateMessage(message: Message, emojiCode: String) = conversationKitStore.dispatch<Any?>(
        SetMessageReaction(emojiCode, message)
    )
    override suspend fun setTypingIndicator(status: Int) = conversationKitStore.dispatch<Any?>(
        SetTypingIndicator(status)
    )

    override fun dispatchEvent(event: ClientEvent) {
        // Hands the single event to the store's batch handler as a one-element list.
        conversationKitStore.handleEvents(listOf(event))
    }

    override fun addListener(stateListener: StateListenerLambda) {
        conversationKitStore.listeners.add(stateListener)
    }

    override fun removeListener(stateListener: StateListenerLambda) {
        // Matches by equality, so every copy of a listener that was added more than once is
        // removed.
        conversationKitStore.listeners.removeAll { it == stateListener }
    }

    /** The kit's own listeners, each collecting the store's events (listener kind 2) on the store's scope. */
    private val eventListenerJobs = java.util.concurrent.ConcurrentHashMap<Any, kotlinx.coroutines.Job>()

    /**
     * Keeps one collector per key: put returns the job stored earlier under the same key, and that
     * job is then cancelled, so registering the same key twice leaves only the newest collector.
     * Collection runs on Dispatchers.Main.immediate, so onEvent is called on the main thread,
     * without a re-dispatch when the caller is already there.
     */
    private fun listen(key: Any, onEvent: (ChatEvent) -> Unit) {
        eventListenerJobs.put(key, conversationKitStore.coroutineScope.launch(kotlinx.coroutines.Dispatchers.Main.immediate) {
            kotlinx.coroutines.flow.callbackFlow<ChatEvent> {
                val listener = StateListenerLambda(2, this)
                addListener(listener)
                // Cancelling the collecting job closes the flow, and awaitClose then removes the
                // listener from the store.
                awaitClose { removeListener(listener) }
            }.collect(onEvent)
        })?.cancel()
    }

    override fun addEventListener(listener: ConversationKitEventListener) = listen(listener, listener::onEvent)

    override fun removeEventListener(listener: ConversationKitEventListener) {
        // Cancelling the job ends the callbackFlow, whose awaitClose removes the matching store
        // listener; an unknown listener is simply ignored.
        eventListenerJobs.remove(listener)?.cancel()
    }

    /**
     * The lambda itself is the key, so unregisterConnectionListener must receive the same
     * instance, or an equal one, to stop it.
     */
    override fun registerConnectionListener(listener: (ChatEvent) -> Unit) = listen(listener, listener)

    override fun unregisterConnectionListener(listener: (ChatEvent) -> Unit) {
        eventListenerJobs.remove(listener)?.cancel()
    }

    override suspend fun getCurrentUser(): User? = currentUser()

    /** The user's default conversation, else their first. */
    override suspend fun conversationId(): String? = getCurrentUser()?.conversations?.let { list -> (list.firstOrNull { it.isDefault } ?: list.firstOrNull())?.id }

    override fun config() = conversationKitStore.config

    /**
     * Dispatches the same ResetSession action as resetSession, but casts the result to
     * OperationResult, throwing ClassCastException if the store answers with another type.
     */
    override suspend fun clearUser(): OperationResult = conversationKitStore.dispatch<Any?>(ResetSession) as OperationResult

    override suspend fun getConversations(cursor: String?) = conversationKitStore.dispatch<Any?>(GetConversations(cursor))

    /**
     * Delegates to updateBadgeCount with a null count, so it dispatches whatever action that
     * method dispatches.
     */
    override suspend fun startConversation() = updateBadgeCount(null)

    override suspend fun loadMoreMessages(conversationId: String, beforeTimestamp: Double) =
        conversationKitStore.dispatch<Any?>(app.actions.LoadMoreMessages(conversationId, beforeTimestamp))

    override suspend fun sendActivity(activityData: ActivityDataType, conversationId: String) =
        conversationKitStore.dispatch<Any?>(SendActivity(conversationId, activityData))
}

/** The store's current access level, as the kit reads it. */
internal fun ConversationStore.getAccessLevel() = accessLevel

/** Unread messages over the signed-in user's conversations: those after the user last read each. */
internal fun ConversationStore.getUnreadState(): UnreadState {
    // Under app access there is no user, so the total falls back to 0. runBlocking lets this
    // non-suspending function wait on the suspending getUser, blocking the calling thread until it
    // returns.
    val user = (accessLevel as? UserAccess)?.userProcessor?.let { kotlinx.coroutines.runBlocking { it.store.getUser() } }
    val unread = user?.conversations?.sumOf { conversation ->
        val lastRead = conversation.myself?.lastReadAt
        // Counts messages that are not authored by the user's own participant and that arrive
        // after lastReadAt; with no lastReadAt, every such message counts. Example: 5 messages, 2
        // of them the user's own, and 1 of the other 3 received after lastReadAt gives 1 for that
        // conversation, summed over all conversations.
        conversation.messages.count { !it.isAuthoredBy(conversation.myself) && (lastRead == null || it.received.after(lastRead)) }
    } ?: 0
    return UnreadState(unread)
}
