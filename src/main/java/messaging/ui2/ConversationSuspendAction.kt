/*
 * Runs one suspending job on the view model, chosen by type. Types 0 to 4 each collect one view
 * model flow with a ConversationEventCollector of the same type, suspending for as long as that
 * flow is collected; type 2 wraps its collector in a GuardedFlowCollector. Type 6 reloads the
 * screen, while 5 and any other type start a conversation.
 */
package messaging.ui2

import app.faye.GuardedFlowCollector
import app.messaging.LoadMoreStatus
import app.model.Conversation

internal class ConversationSuspendAction(private val viewModel: ConversationViewModel, private val type: Int)
{
	internal suspend fun run()
	{
		when (this.type) {
			0 -> {
				viewModel.conversationScreenRepository.eventFlow.collect(ConversationEventCollector(viewModel, 0))
			}
			1 -> {
				viewModel.uiStateFlow.collect(ConversationEventCollector(viewModel, 1))
			}
			2 -> {
				viewModel.typingUsers.collect(GuardedFlowCollector(ConversationEventCollector(viewModel, 2), 3))
			}
			3 -> {
				viewModel.messageLog.messageLogFlow.collect(ConversationEventCollector(viewModel, 3))
			}
			4 -> {
				viewModel.listener.listenerFlow.collect(ConversationEventCollector(viewModel, 4))
			}
			5 -> {
				viewModel.conversationScreenRepository.conversationKit.startConversation()
			}
			6 -> {
				// After loadScreen(false) returns, a FAILED load-more status is retried once,
				// asking for messages before the timestamp of the conversation's last message.
				// With no conversation, nothing is retried.
				viewModel.loadScreen(false)
				if (viewModel.uiState.value.loadMoreStatus === LoadMoreStatus.FAILED)
				{
					val conversation : Conversation? = viewModel.uiState.value.conversation
					if (conversation != null)
					{
						viewModel.handleEvent(
							LoadMoreMessages(
								conversationId = conversation.id,
								beforeTimestamp = conversation.messages.last().timestamp))
					}
				}
			}
			else -> {
				viewModel.conversationScreenRepository.conversationKit.startConversation()
			}
		}
	}
}
