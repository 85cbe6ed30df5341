/*
 * Runs the conversations list view model's coroutines, chosen by kind: kind 0 creates a
 * conversation, kind 1 loads the list, and any other kind refreshes the client. Results land in
 * the view model's state through update, and navigation requests go out on conversationEventsFlow.
 */
package app.conversation2

import client.OperationFailure
import client.OperationSuccess
import events.ConversationEvents
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.model.Conversation
import repository.ConversationsListRepository
import support.StateUpdates
import tracking.ConversationTracker

internal class ViewModelCoroutine(
    private val viewModel: ConversationsListViewModel,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val state = viewModel.state
                val repository = viewModel.repository
                val result = repository.client.createConversation(null)
                when (result) {
                    is OperationSuccess -> {
                        // The new state is set before OpenConversation is sent, so collectors see
                        // the creation result first.
                        state.update { ConversationsListRepository.withCreationResult(repository, true, it, 2) }
                        // The success value is cast to Conversation, and its id feeds both
                        // tracking and navigation.
                        val conversationId = (result.value as Conversation).id
                        ConversationTracker.track(viewModel.session, conversationId)
                        viewModel.logEvent(ConversationEvents.conversationCreated)
                        viewModel.conversationEventsFlow.send(OpenConversation(conversationId))
                    }
                    is OperationFailure -> {
                        state.update { ConversationsListRepository.withCreationResult(repository, false, it, 2) }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                try {
                    ConversationsListViewModel.loadConversations(viewModel)
                } catch (e: Exception) {
                    // Cancellation is rethrown so the coroutine still stops. Any other exception
                    // becomes the FAILED_ENTRY_POINT status instead of escaping.
                    if (e is CancellationException) throw e
                    val state = viewModel.state
                    state.update { StateUpdates.withStatus(it, ConversationsListStatus.FAILED_ENTRY_POINT) }
                }
            }
            else -> viewModel.client.refresh()
        }
    }
}
