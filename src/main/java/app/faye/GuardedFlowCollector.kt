/*
 * Adapts the values of one flow for a downstream collector. Each emit casts the value to the type
 * that onEvent implies, then forwards it, forwards part of it, or drops it. Modes 0, 2, 3 and 4
 * filter, mode 1 unwraps a DataStoreResult, and any other mode maps a MessagingState to the keys
 * of its map. A value of the wrong type for the mode throws ClassCastException at the cast.
 */
package app.faye

import app.conversation.state.ConnectionStatus
import kotlinx.coroutines.flow.FlowCollector

/** Flow collector that filters or maps each value before passing it to [downstream]; [onEvent] selects the behaviour. */
class GuardedFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val onEvent: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (onEvent) {
            4 -> {
                val state = value as ConversationScreenState
                // Only the conversation id goes on; states without a conversation or id are
                // dropped.
                val id = state.conversation?.id
                if (id != null) {
                    downstream.emit(id)
                }
            }
            3 -> {
                val messages = value as List<*>
                if (messages.isNotEmpty()) {
                    downstream.emit(messages)
                }
            }
            2 -> {
                val channel = value as String
                if (channel.isNotEmpty()) {
                    downstream.emit(channel)
                }
            }
            // Loading and Pending results throw IllegalStateException through error().
            1 -> {
                // Unwraps a DataStore result: failures are rethrown, data is passed on.
                when (val result = value as DataStoreResult?) {
                    is DataStoreResult.Failure -> throw result.error
                    is DataStoreResult.Success -> downstream.emit(result.value)
                    is DataStoreResult.Loading, is DataStoreResult.Pending -> error(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            0 -> {
                // A null status and every other status are dropped, so downstream sees only
                // CONNECTED_REALTIME.
                val status = value as ConnectionStatus?
                if (status == ConnectionStatus.CONNECTED_REALTIME) {
                    downstream.emit(status)
                }
            }
            else -> {
                // Emits the key set of the map that map() returns.
                downstream.emit((value as MessagingState).map().keys)
            }
        }
    }
}
