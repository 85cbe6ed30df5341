package app.statesync

import app.conversation.ConversationStateManager

/** The sync chain's action (kind 1): each retry state schedules the conversation's sync. */
internal class StateSyncAction(private val manager: ConversationStateManager, private val completion: Any?, private val kind: Int) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = manager.scheduleSync()
}
