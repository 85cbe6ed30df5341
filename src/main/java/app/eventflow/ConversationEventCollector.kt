package app.eventflow

import kotlinx.coroutines.flow.FlowCollector
import messaging.ui2.ConversationFragment

/** Runs the conversation screen's effects (kind 4: each a block on the [fragment]) as its view model sends them. */
class ConversationEventCollector(private val fragment: ConversationFragment, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        (value as (ConversationFragment) -> Unit)(fragment)
    }
}
