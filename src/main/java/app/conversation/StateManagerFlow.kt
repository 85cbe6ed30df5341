package app.conversation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import retrystate.Idle
import retrystate.RetryState

/** The conversation screen's sync chain over [manager]'s retry state: its source (kind 4) is the state as it changes. */
internal class StateManagerFlowBlock(private val manager: ConversationStateManager, private val completion: Any?, private val kind: Int) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emitAll(manager.state)
}

/** Its step: only retry states go on, to be synced. */
internal class StateManagerFlowStep(private val manager: ConversationStateManager, private val completion: Any?) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        if (value is RetryState) collector.emit(value)
    }
}

/** Its error handler: a failed sync leaves the manager idle, with its retries counted afresh. */
internal class StateManagerFlowHandler(private val manager: ConversationStateManager, private val completion: Any?) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        manager.retryCount = 0
        manager.state.value = Idle
    }
}
