/*
 * Applies one of two state updates for the conversations list view model. Kind 0 recomputes the
 * list from the current pagination offset with the flag set to true. Any other kind first sends
 * NotificationPermissionNeeded, then recomputes from offset 0 with the flag set to false.
 */
package app.conversation2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class ViewModelFlowCollector(
    private val viewModel: ConversationsListViewModel,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val state = viewModel.state
                // update may rerun this lambda if the state changes in the meantime, so the offset
                // is read from current on each run.
                state.update { current ->
                    val source = viewModel.repository
                    val offset = current.currentPaginationOffset
                    source.updateConversations(current, true, offset)
                }
            }
            else -> {
                val flow = viewModel.conversationEventsFlow
                flow.send(NotificationPermissionNeeded)
                val state = viewModel.state
                state.update { current ->
                    viewModel.repository.updateConversations(current, false, 0)
                }
            }
        }
    }
}
