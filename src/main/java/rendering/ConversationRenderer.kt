package rendering

import app.model.SourceType
import messaging.ui2.ConversationViewModel
import messaging.ui2.SendTextMessage
import screen.ConversationScreen

/**
 * The composer's send callback `messaging.ui2.StoreFactory` kind 0 makes for the conversation [conversationId] (the pending
 * `app.conversation2.ScreenStateLambda` kind 1 is its other form): it sends the typed text, nothing while there is no conversation.
 */
internal class ConversationRenderer(
    private val conversationId: String?,
    private val screen: ConversationScreen,
    private val viewModel: ConversationViewModel,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        conversationId?.let { viewModel.onAction(SendTextMessage(p1 as String, null, emptyMap(), it, SourceType.BOT)) }
        return Unit
    }
}
