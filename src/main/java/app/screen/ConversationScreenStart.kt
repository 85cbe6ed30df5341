package app.screen

import app.conversation3.ConversationScreen
import kotlinx.coroutines.CoroutineScope

/** The conversation screen's start (kind 9): the files kept in its view model's saved state go to its conversation once loaded. */
class ConversationScreenStart(private val screen: ConversationScreen, private val completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = (screen.conversationScreenViewModel as messaging.ui2.ConversationViewModel)
        .let { it.dispatchAction(messaging.ui2.UploadFilesForRestoredUris(it.awaitConversation().id)) }
}
