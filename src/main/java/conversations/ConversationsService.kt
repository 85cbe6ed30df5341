package conversations

import app.conversations2.ConversationStore
import app.model.Conversation

/** The user's conversations as the user-level processor reaches them: the server's, and the cache that keeps them. */
interface ConversationsService {
    /** The cache that keeps the download status of a message's attachment. */
    val downloadStore: ConversationStore

    /** The conversation with [conversationId] as the server has it now, merged into the cache. */
    suspend fun getConversation(conversationId: String): Conversation

    /** Registers [pushToken] for the user's notifications; an HTTP error throws. */
    suspend fun registerPushToken(pushToken: String)
}
