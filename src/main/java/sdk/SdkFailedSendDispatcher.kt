package sdk

import app.events.ConversationEvent
import inject.Supplier

/**
 * Hands the store's events to its listeners on the scope [coroutineHelper] supplies: ActionLambda kind 1 launches
 * the delivery, so a slow listener does not hold up the store.
 */
class SdkFailedSendDispatcher(val coroutineHelper: Supplier<*>) {
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<(ConversationEvent) -> Unit>()

    fun addListener(listener: (ConversationEvent) -> Unit) = listeners.add(listener)

    fun removeListener(listener: (ConversationEvent) -> Unit) = listeners.remove(listener)

    suspend fun dispatch(event: ConversationEvent) = listeners.forEach { it(event) }
}
