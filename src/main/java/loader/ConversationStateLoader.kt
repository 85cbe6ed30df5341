package loader

import messaging.ui2.ConversationSnapshot
import repository.ConversationScreenRepository

/** Loads what the conversation screen shows again of a conversation, from the screen repository. */
class ConversationStateLoader(private val repository: ConversationScreenRepository) {
    /** The conversation [key] with its kept composer text and the current user's id. */
    suspend fun fetchConversationState(key: String): ConversationSnapshot {
        val state = ConversationSnapshot(repository.getConversation(key), repository.getPersistedComposerText(key).orEmpty())
        return state.copy(currentUserId = repository.getCurrentUserId())
    }
}
