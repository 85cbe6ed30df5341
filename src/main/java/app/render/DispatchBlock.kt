package app.render

import app.dispatch2.MainDispatchQueue
import app.events.ConversationEvent
import kotlinx.coroutines.CoroutineScope
import plugin.PluginEventListener
import kotlin.coroutines.Continuation

/**
 * A block run on a dispatcher; [kind] picks the body. Kind 19 (the only one known): tell each
 * listener queued on the [MainDispatchQueue] [owner] of the event [value].
 */
class DispatchBlock(
    val owner: Any,
    val value: Any?,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            19 -> {
                val event = value as ConversationEvent
                for (listener in (owner as MainDispatchQueue).queue) (listener as PluginEventListener).onEvent(event)
            }
            else -> throw IllegalStateException("no body for kind $kind")
        }
    }
}
