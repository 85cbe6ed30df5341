package lambdas

import kotlinx.coroutines.CoroutineScope
import messaging.ui2.ConversationFragment
import messaging.ui2.TypingStop
import session.ConversationSession
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/**
 * Suspend blocks of the conversation screen; [id] picks one: 27 shows the view model's state on the fragment's
 * screen while it runs, 28 tells the session's conversation ([captured]) that this user is not typing.
 */
class SharedSuspendLambda(private val receiver: Any?, private val captured: Any?, private val id: Int) : suspend (CoroutineScope) -> Unit {
    constructor(receiver: Any?, id: Int) : this(receiver, null, id)

    override suspend fun invoke(scope: CoroutineScope) {
        when (id) {
            27 -> {
                val fragment = receiver as ConversationFragment
                val screen = fragment.view as? ConversationScreenView ?: return
                fragment.conversationViewModel.uiState.collect { screen.render(it) }
            }
            else -> (receiver as ConversationSession).events.send(TypingStop(captured as String))
        }
    }
}
