package conversations

import app.actions.FlexibleHolder
import app.conversations2.ConversationRepository
import app.conversations2.ConversationStore
import app.model.Config
import kotlinx.coroutines.runBlocking
import persistence.UserPersistence

/**
 * A signed-in user's conversations: the cache [store] (the kit reads the current user from it),
 * kept in [persistence], fetched through [repository] under [config], while [connectivity] follows
 * the network. The cache starts with the conversations the user's own store kept, updated by those
 * the user came with.
 */
internal class ConversationManager(
    val store: ConversationStore,
    val persistence: UserPersistence,
    val repository: ConversationRepository,
    val config: Config,
    val connectivity: FlexibleHolder,
) {
    init {
        runBlocking { store.putConversations(persistence.get()?.conversations.orEmpty() + store.getUser().conversations) }
    }

    /** Keeps the user, with the conversations the cache holds now, in their own store. */
    suspend fun save() = persistence.saveUser(store.getUser().copy(conversations = store.getAllConversations()))
}
