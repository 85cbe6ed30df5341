package app.messaging

import app.reporting.ProactiveMessageEvent
import kotlinx.coroutines.CoroutineScope

/** The messaging entry point's process-wide parts. */
object Messaging {
    /** Set while the host has proactive messaging on. */
    @Volatile
    var reporter: ProactiveMessageReporter? = null

    fun proactiveMessageReporter(): ProactiveMessageReporter? = reporter

    /** Set while the host has proactive messaging campaigns on. */
    @Volatile
    var proactiveMessagingManager: triggers.ProactiveMessagingManager? = null
}

/** Reports what the user does with a proactive message through [send], on [coroutineScope]. */
class ProactiveMessageReporter(
    val coroutineScope: CoroutineScope,
    private val send: suspend (id: Int, event: ProactiveMessageEvent) -> Unit,
) {
    suspend fun sendEvent(id: Int, event: ProactiveMessageEvent) = send(id, event)
}
