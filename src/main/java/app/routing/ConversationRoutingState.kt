package app.routing

import app.conversation.state.ConversationKit
import app.conversation.state.OperationResult
import app.model.Conversation
import app.model.RoutingStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Where a conversation stands in the queue for an agent. */
sealed class AppState {
    /** Waiting at [position] of [length], expected for [lowerBound] to [upperBound] minutes. */
    data class Queued(val lowerBound: Int?, val upperBound: Int?, val position: Int, val length: Int) : AppState()

    object Assigned : AppState()

    object Unknown : AppState()
}

/**
 * The routing state of the conversation [conversationId], kept by the store's events (listener kind
 * 0); a refresh reads it from the conversation the kit fetches.
 */
class ConversationRoutingState(
    private val conversationKit: ConversationKit,
    val coroutineScope: CoroutineScope,
    val conversationId: String,
) {
    val state = MutableStateFlow<AppState>(AppState.Unknown)

    fun queuedState(lowerBound: Int?, upperBound: Int?, position: Int, length: Int): AppState =
        AppState.Queued(lowerBound, upperBound, position, length)

    /** Called once the user is put in the queue. */
    suspend fun onQueued() = Unit

    /** Called once an agent takes the conversation. */
    suspend fun onAssigned() = Unit

    suspend fun refreshQueue() = fetch()

    suspend fun reset() {
        state.value = AppState.Unknown
    }

    fun fetchConversation() {
        coroutineScope.launch { fetch() }
    }

    private suspend fun fetch() {
        val conversation = (conversationKit.getConversation(conversationId) as? OperationResult.Success)?.value as? Conversation ?: return
        state.value = when (conversation.routingStatus) {
            RoutingStatus.ASSIGNED -> AppState.Assigned
            RoutingStatus.QUEUED -> state.value as? AppState.Queued ?: AppState.Unknown
            RoutingStatus.UNKNOWN -> AppState.Unknown
        }
    }
}
