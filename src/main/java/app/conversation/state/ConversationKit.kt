package app.conversation.state

import app.conversation.StateListenerLambda
import app.flow.DataSource
import app.model.ActivityDataType
import app.model.ClientCallback
import app.model.Message
import app.model.Participant
import app.model.UnreadState
import app.model.User

/**
 * The SDK's main interface: the current user, their conversations and messages, and the events
 * the kit sends out. Operations report their outcome as a result instead of throwing.
 */
interface ConversationKit {
    fun addEventListener(listener: ConversationKitEventListener)

    fun removeEventListener(listener: ConversationKitEventListener)

    /** Registers a plain function for the kit's events, as the conversation list does. */
    fun registerConnectionListener(listener: (ChatEvent) -> Unit)

    fun unregisterConnectionListener(listener: (ChatEvent) -> Unit)

    /** Adds a listener of the store's events; [removeListener] removes it. */
    fun addListener(stateListener: StateListenerLambda)

    fun removeListener(stateListener: StateListenerLambda)

    /** Hands [event] to the listeners as if the store had sent it. */
    fun dispatchEvent(event: ClientEvent)

    /** The signed-in user, or null before one is created or logged in. */
    fun getCurrentUser(): User?

    suspend fun currentUser(): User?

    /** The id of the conversation the user is in, or null when none is open yet. */
    fun conversationId(): String?

    /** Logs a user in with a JWT; a success carries the [User]. */
    suspend fun fetchUser(jwtAuthToken: String): OperationResult

    /** Logs the current user out; a success carries Unit. */
    suspend fun clearUser(): OperationResult

    /** A success carries the conversation with the given id. */
    suspend fun getConversation(conversationId: String): ConversationKitResult<Any?>

    /** A success carries the page of the user's conversations at [cursor] (the first page when null). */
    suspend fun getConversations(cursor: String? = null): ConversationKitResult<Any?>

    /** Starts a new conversation for the current user; a success carries it. */
    suspend fun startConversation(): ConversationKitResult<Any?>

    /** Starts a conversation, from the proactive message [messageCount] when not null. */
    suspend fun updateBadgeCount(messageCount: Int?): ConversationKitResult<Any?>

    /** Loads the messages sent before [beforeTimestamp]; a success carries them. */
    suspend fun loadMoreMessages(conversationId: String, beforeTimestamp: Double): ConversationKitResult<Any?>

    /** Sends the postback of a message action with the given id. */
    suspend fun send(conversationId: String, message: String): ConversationKitResult<Any?>

    /** Sends [message] to the conversation [emojiCode]: it shows as pending, then sent or failed. */
    suspend fun updateMessage(message: Message, emojiCode: String): ConversationKitResult<Any?>

    /** Tells the other participants what the user is doing (typing, reading). */
    suspend fun sendActivity(activityData: ActivityDataType, conversationId: String): ConversationKitResult<Any?>

    suspend fun connect(): ConversationKitResult<Any?>

    suspend fun disconnect()

    suspend fun checkConnection(): OperationResult

    /** Keeps [conversationId] as the push token to register. */
    suspend fun markAsRead(conversationId: String)

    suspend fun setVisitType(visitType: Int)

    suspend fun loadMessages(clientCallback: ClientCallback?)

    suspend fun setPageSize(pageSize: Int?): OperationResult

    suspend fun updateNotificationSettings(id: Int, enableNotification: Boolean): ConversationKitResult<Any?>

    suspend fun updateRating(conversationId: String, rating: Double): ConversationKitResult<Any?>

    suspend fun editMessage(conversationId: String, message: Message)

    suspend fun addParticipant(participant: Participant, conversationId: String)

    /** Refers the conversation to the proactive message [messageCount]. */
    suspend fun updateMessageCount(conversationId: String, messageCount: Int?): ConversationKitResult<Any?>

    suspend fun deleteMessage(messageId: String): ConversationKitResult<Any?>

    suspend fun setTypingIndicator(status: Int): ConversationKitResult<Any?>

    /** Logs the current user out. */
    suspend fun resetSession()

    fun getMetadataService(): DataSource

    fun getUnreadState(): UnreadState

    suspend fun getAccountState(): Unit?

    /** The kit's configuration, with its retry settings. */
    fun config(): app.model.ConversationKitConfig

    /** Releases the realtime connection and network callback, and drops every listener. */
    fun invalidate()
}
