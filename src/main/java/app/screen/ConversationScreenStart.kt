package app.screen

import app.conversation3.ConversationScreen
import kotlinx.coroutines.CoroutineScope

/** The conversation screen's start (kind 9): it shows its view model's conversation, as long as the screen runs. */
class ConversationScreenStart(private val screen: ConversationScreen, private val completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screen.showConversation(screen.conversationScreenViewModel as ConversationViewModel)
}
