package app.attachments

import app.conversation3.ConversationScreen
import app.messaging.OpenConversationRegistry
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The task the conversation [screen] starts beside its state collection ([kind] 5): once the view model has its
 * conversation, the screen counts as shown and runs its start body (`MessagingSuspendLambda` 5: the conversation is read).
 */
class ScreenLaunchTask(
    private val viewModel: Any?,
    private val screen: ConversationScreen,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val conversation = (viewModel as messaging.ui2.ConversationViewModel).awaitConversation()
        OpenConversationRegistry.onConversationScreenShown(conversation.id)
        app.messaging.MessagingSuspendLambda(viewModel, screen, kind).invoke(scope)
    }
}
