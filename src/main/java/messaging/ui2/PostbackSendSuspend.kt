package messaging.ui2

import app.cases.ConversationsCases
import app.conversation.state.ConversationKit

/**
 * Hands [action] together with [text] to the conversation kit.
 * [suspendMethod] selects which kind of action is sent.
 */
private suspend fun ConversationViewModel.sendPostbackSuspend(
    suspendMethod: Int,
    action: ConversationsCases,
    text: String
) {
    val repository = this.repository

    // 0 expects a SendPostbackMessage, 1 a RetryMessage, and any other value a SendActivityData; a
    // mismatched action fails its cast.
    when (suspendMethod) {
        0 -> (repository.kit as ConversationKit).send((action as SendPostbackMessage).conversationId, text)
        1 -> (repository.kit as ConversationKit).updateMessage((action as RetryMessage).failedMessage, text)
        else -> (repository.kit as ConversationKit).sendActivity((action as SendActivityData).activityData, text)
    }
}
