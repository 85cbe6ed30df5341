package messaging

import app.conversation.state.ConversationKit
import app.conversation.state.OperationResult
import app.model.ConversationPage
import messaging.screen.Conversation
import messaging.screen.ConversationScreenRequest
import messaging.screen.NewConversation
import messaging.ui.MessagingHelpers
import messaging.ui2.ConversationFragment
import settings.ConversationSettings

/**
 * The screen a messaging screen request opens ([getNavigationEvent]): a conversation screen, or null where the
 * conversations list opens instead.
 */
class MessagingEntryPointHandler(
    private val kit: ConversationKit,
    private val settings: ConversationSettings,
    private val credentials: String,
) {
    suspend fun getNavigationEvent(input: ConversationScreenRequest): ConversationFragment? = when (input) {
        is Conversation -> resolveConversationScreen(input, credentials, null, settings.showsConversationsList, settings.multiConversationsEnabled)
        is NewConversation -> MessagingHelpers.buildFragmentInstance(credentials, null, null, input, true)
        else -> MessagingHelpers.buildFragmentInstance(credentials, null, null, input, false)
    }

    /**
     * [input]'s conversation screen when it is one of the user's conversations ([items]); otherwise the list where it shows
     * ([listShown]), else the default conversation's screen (a new one where there are several, [multiConversations]).
     */
    suspend fun resolveConversationScreen(
        input: Conversation,
        key: String?,
        notificationId: Int?,
        listShown: Boolean,
        multiConversations: Boolean,
    ): ConversationFragment? {
        val items = ((kit.getConversations() as? OperationResult.Success)?.value as? ConversationPage)?.conversations.orEmpty()
        return when {
            items.any { it.id == input.id } -> MessagingHelpers.buildFragmentInstance(key!!, input.id, notificationId, input, false)
            listShown -> null
            else -> MessagingHelpers.buildFragmentInstance(key!!, null, notificationId, null, multiConversations)
        }
    }
}
