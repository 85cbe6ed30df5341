/*
 * Builds the conversations list screen's config from the screen state and the fragment's handlers.
 * Invoking it ignores the current config and returns a new one. Its repository callbacks route
 * back press, taps, retry and paging to the fragment and its view model.
 */
package rendering

import app.conversation2.ConversationRepository
import app.conversation2.ConversationsListFragment
import app.conversation2.ConversationsListScreenConfig
import app.conversation2.ConversationsListScreenState
import app.conversation2.LoadMoreConversations
import app.conversation2.LoadMoreStatusDismissed
import app.conversation2.Refresh
import app.paging.LoadMoreStatus
import listitems.ConversationAction
import listitems.ConversationClick

/**
 * A screen's rendering made anew from [state] and [fragment]'s handlers; kind 1 is the conversations list's: back, a tapped
 * conversation opens, retry reloads, a failed page's item or the list's end loads more.
 */
internal class RenderingUpdater(
    private val kind: Int,
    private val state: ConversationsListScreenState,
    private val fragment: ConversationsListFragment,
) : (ConversationsListScreenConfig?) -> ConversationsListScreenConfig {
    override fun invoke(current: ConversationsListScreenConfig?): ConversationsListScreenConfig {
        // Read once per invocation, so every callback below talks to the same view model.
        val viewModel = fragment.conversationsListScreenViewModel
        return ConversationsListScreenConfig(ConversationRepository().apply {
            // Back goes through the activity's dispatcher, so registered back callbacks still run.
            conversationKitSettings = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() }
            proactiveMessagingStorage = { entry: ConversationClick -> ConversationsListFragment.openConversation(fragment, entry.id) }
            appRestClient = { viewModel.handleAction(Refresh) }
            // A FAILED status first sends LoadMoreStatusDismissed, then LoadMoreConversations; any
            // other status sends only the load.
            metadataManager = { action: ConversationAction ->
                if (action.status == LoadMoreStatus.FAILED) viewModel.handleAction(LoadMoreStatusDismissed)
                viewModel.handleAction(LoadMoreConversations)
            }
            appStorage = { viewModel.handleAction(LoadMoreConversations) }
            // The screen state passes through unchanged.
            jwtDecoder = state
        })
    }
}
