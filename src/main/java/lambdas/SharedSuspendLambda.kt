package lambdas

import kotlinx.coroutines.CoroutineScope
import messaging.ui2.ChatStartupContinuation
import messaging.ui2.ConversationFragment
import messaging.ui2.TypingStop
import session.ConversationSession

/**
 * Suspend blocks of the conversation screen; [id] picks one: 27 runs the fragment's screen effects while it runs,
 * 28 tells the session's conversation ([captured]) that this user is not typing.
 */
class SharedSuspendLambda(private val receiver: Any?, private val captured: Any?, private val id: Int) : suspend (CoroutineScope) -> Unit {
    constructor(receiver: Any?, id: Int) : this(receiver, null, id)

    override suspend fun invoke(scope: CoroutineScope) {
        when (id) {
            27 -> ChatStartupContinuation(receiver as ConversationFragment, 2).invoke(scope)
            else -> (receiver as ConversationSession).events.send(TypingStop(captured as String))
        }
    }
}
