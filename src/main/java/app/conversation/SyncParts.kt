package app.conversation

import app.conversation.state.ChatEvent
import app.conversation.state.ConnectionStatus
import app.conversation.state.ConnectionStatusChanged
import app.conversation.state.ConversationKitEventListener

/** The full-jitter backoff of automatic retries: a delay up to 2^(n+1) times [baseDelay], capped at [maxDelay] (milliseconds). */
data class ExponentialBackoffPolicy(val baseDelay: Long, val maxDelay: Long)

/** A sync signal of the conversation state manager's resync flow. */
sealed interface SyncEvent

/** The sync signal that starts syncing a conversation. */
object SyncStart : SyncEvent

/** The sync signal of a retry the user asked for. */
object SyncRequest : SyncEvent

/** Schedules a sync of the conversation whenever the kit's connection comes back. */
class StateListener internal constructor(private val manager: ConversationStateManager) : ConversationKitEventListener {
    override fun onEvent(event: ChatEvent) {
        if (event is ConnectionStatusChanged && event.connectionStatus == ConnectionStatus.CONNECTED) manager.scheduleSync()
    }
}
