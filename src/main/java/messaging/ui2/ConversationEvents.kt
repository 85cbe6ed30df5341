package messaging.ui2

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableSharedFlow

/** A reply to a proactive message: its notification is then reported as the conversation's referral, once a screen. */
object ConversationReferralEvent

/** The composer's typing events under the names the screen's collectors use. */
typealias TypingStartEvent = TypingStart
typealias TypingStopEvent = TypingStop

/** A typing change published to the conversation: the activity data the composer sends. */
typealias TypingUpdate = SendActivityData

/** The composer's typing events, which the screen publishes as activity data. */
class TypingEvents {
    val messageLogFlow = MutableSharedFlow<TypingEvent>(extraBufferCapacity = 16)

    fun post(event: TypingEvent) = messageLogFlow.tryEmit(event)

    /** The composer of [conversationId] holds [text]: typing starts while it holds some, else stops. */
    fun record(conversationId: String?, text: String?) {
        if (conversationId == null) return
        post(if (text.isNullOrEmpty()) TypingStop(conversationId) else TypingStart(conversationId))
    }
}

/** The typing stop a quiet composer's timer posts. */
typealias TimeoutEvent = TypingStop

/** Keeps [value] in the screen's saved state under [key]. */
internal fun SavedStateHandle.put(key: String, value: Any?) = set(key, value)
