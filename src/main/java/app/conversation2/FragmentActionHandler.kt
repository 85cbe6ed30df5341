/*
 * Turns a parameterless UI callback into one action on the conversations list, chosen by kind.
 * Every kind except 0 sends a ConversationsListAction to the screen view model; kind 0 goes
 * through the activity's back dispatcher instead.
 */
package app.conversation2

class FragmentActionHandler(
    private val fragment: ConversationsListFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Going through the dispatcher lets enabled back callbacks, such as
                // BackPressedCallback kind 0, run just as they would for a hardware back press.
                val dispatcher = fragment.requireActivity().onBackPressedDispatcher
                dispatcher.onBackPressed()
            }
            1 -> {
                val viewModel = fragment.conversationsListScreenViewModel
                viewModel.handleAction(ConversationsListAction.Refresh)
            }
            2 -> {
                val viewModel = fragment.conversationsListScreenViewModel
                viewModel.handleAction(ConversationsListAction.Retry)
            }
            3 -> {
                val viewModel = fragment.conversationsListScreenViewModel
                viewModel.handleAction(ConversationsListAction.CreateConversation)
            }
            4 -> {
                val viewModel = fragment.conversationsListScreenViewModel
                viewModel.handleAction(ConversationsListAction.Close)
            }
            else -> {
                val viewModel = fragment.conversationsListScreenViewModel
                // Kind 5 and any larger value land here.
                viewModel.handleAction(ConversationsListAction.LoadMore)
            }
        }
    }
}
