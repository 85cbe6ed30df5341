/*
 * Serves as a coroutine launch block that edits the session dispatcher's listener queue. The scope
 * argument is unused, and the contains check keeps a single entry per listener even when it is
 * added twice.
 */
package conversation.guide

import kotlinx.coroutines.CoroutineScope
import plugin.PluginEventListener

/**
 * Adds (case 0) or removes the listener on the session's event dispatcher.
 */
class ListenerRegistrationAction(
    private val client: MessagingSession,
    private val listener: PluginEventListener,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dispatcher = client.eventDispatcher
        when (caseIndex) {
            0 -> if (!dispatcher.queue.contains(listener)) dispatcher.queue.add(listener)
            else -> dispatcher.queue.remove(listener)
        }
    }
}
