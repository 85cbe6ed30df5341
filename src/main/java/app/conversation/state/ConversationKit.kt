package app.conversation.state

import app.model.ActivityDataType
import app.model.Message
import app.model.User

/**
 * The SDK's main interface: the current user, their conversations and messages, and the events
 * the kit sends out. Operations report their outcome as an [OperationResult] instead of throwing.
 */
interface ConversationKit {
    fun addEventListener(listener: ConversationKitEventListener)

    fun removeEventListener(listener: ConversationKitEventListener)

    /** Registers a plain function for the kit's events, as the conversation list does. */
    fun registerConnectionListener(listener: (ChatEvent) -> Unit)

    fun unregisterConnectionListener(listener: (ChatEvent) -> Unit)

    /** The signed-in user, or null before one is created or logged in. */
    fun getCurrentUser(): User?

    suspend fun currentUser(): User? = getCurrentUser()

    /** The id of the conversation the user is in, or null when none is open yet. */
    fun conversationId(): String?

    /** Loads the user with the given id; a success carries the [User]. */
    suspend fun fetchUser(userId: String): OperationResult

    /** Logs the current user out; a success carries Unit. */
    suspend fun clearUser(): OperationResult

    /** A success carries the conversation with the given id. */
    suspend fun getConversation(conversationId: String): OperationResult

    /** A success carries the first page of the user's conversations. */
    suspend fun getConversations(): OperationResult

    /** Starts a new conversation for the current user; a success carries it. */
    suspend fun startConversation(): OperationResult

    /** Loads the messages sent before [beforeTimestamp]; a success carries them. */
    suspend fun loadMoreMessages(conversationId: String, beforeTimestamp: Double): OperationResult

    /** Sends the postback of a message action with the given id. */
    suspend fun send(conversationId: String, actionId: String): OperationResult

    /** Sends [message] again to the conversation, as after a failed send. */
    suspend fun updateMessage(message: Message, conversationId: String): OperationResult

    /** Tells the other participants what the user is doing (typing, reading). */
    suspend fun sendActivity(activityData: ActivityDataType, conversationId: String): OperationResult
}
