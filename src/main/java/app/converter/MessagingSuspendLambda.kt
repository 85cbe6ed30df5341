package app.converter

import app.events.ConversationEvent
import kotlinx.coroutines.CoroutineScope
import sdk.SdkFailedSendDispatcher

/** Suspend blocks launched for the SDK's event dispatch; kind 15 hands [event] to the dispatcher's listeners. */
class MessagingSuspendLambda(
    private val owner: Any?,
    private val event: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            else -> (owner as SdkFailedSendDispatcher).dispatch(event as ConversationEvent)
        }
    }
}
