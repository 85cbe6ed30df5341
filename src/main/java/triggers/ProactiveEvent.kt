package triggers

import kotlinx.coroutines.CoroutineScope

/** What the user did that a proactive messaging campaign may trigger on. */
enum class ProactiveEvent { CONVERSATION_OPENED }

/** Hands [ProactiveEvent]s, with the notification that opened the screen, to the host's campaigns, on [coroutineScope]. */
class ProactiveMessagingManager(
    val coroutineScope: CoroutineScope,
    private val handle: suspend (notificationId: Int?, event: ProactiveEvent) -> Unit,
) {
    suspend fun onEvent(notificationId: Int?, event: ProactiveEvent) = handle(notificationId, event)
}
