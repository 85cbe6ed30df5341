/*
 * Runs one of two conversation-service calls for articleId, chosen by variant, and wraps what
 * comes back in an action result.
 */
package requests

import app.actions.ConversationAddedResult
import app.actions.PushTokenUpdateResult
import conversations.ConversationsService
import handlers.PredictionHandler
import app.conversation.state.AlreadyLoggedInResultType

class ArticleFetchLambda(
    val services: PredictionHandler,
    val articleId: String,
    val variant: Int,
) {
    /**
     * Variant 0 fetches the conversation; any other value, including negatives, registers
     * articleId as a push token and wraps Unit instead.
     */
    suspend fun invoke(): Any = when (variant) {
        0 -> {
            val conversation = (services.conversations as ConversationsService).getConversation(articleId)
            ConversationAddedResult(AlreadyLoggedInResultType(conversation))
        }

        else -> {
            (services.conversations as ConversationsService).registerPushToken(articleId)
            PushTokenUpdateResult(AlreadyLoggedInResultType(Unit), articleId)
        }
    }
}
