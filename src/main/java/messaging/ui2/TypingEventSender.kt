package messaging.ui2

import action.ConversationScreenAction
import app.model.ActivityDataType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Tells the other participants that the user types in a conversation: [sendEvent] hands a typing start or stop to the
 * screen's view model as activity data; [typingJob] is the running timer that ends the typing, launched in [scope].
 */
class TypingEventSender(val scope: CoroutineScope, private val dispatch: (ConversationScreenAction) -> Unit) {
    var typingJob: Job? = null

    /** Whether the user is typing: the timer that ends it still runs. */
    fun isActive() = typingJob?.isActive == true

    /** Sends [event] at once (the screen's send stops typing), ending the running timer. */
    fun emit(event: TypingEvent) {
        typingJob?.cancel()
        sendEvent(event)
    }

    fun sendEvent(event: TypingEvent) {
        when (event) {
            is TypingStart -> dispatch(SendActivityData(ActivityDataType.TYPING_START, event.conversationId))
            is TypingStop -> dispatch(SendActivityData(ActivityDataType.TYPING_STOP, event.conversationId))
        }
    }
}

/** [kind] 3: once the user has not typed for [TYPING_TIMEOUT_MS], [sender] tells that typing stopped in [conversationId]. */
class ConversationEventTask(
    private val sender: TypingEventSender,
    private val conversationId: String,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(TYPING_TIMEOUT_MS)
        sender.sendEvent(TypingStop(conversationId))
    }

    companion object {
        const val TYPING_TIMEOUT_MS = 10_000L
    }
}
