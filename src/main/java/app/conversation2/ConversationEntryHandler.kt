/*
 * Handles a tap on a conversations list item: kind 0 expects a ConversationEntry and opens that
 * conversation, and any other kind expects a ButtonEntry and asks for a new conversation.
 */
package app.conversation2

import listitems.ButtonEntry
import listitems.ConversationEntry

class ConversationEntryHandler(
    private val fragment: ConversationsListFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(entry: Any?) {
        when (kind) {
            0 -> {
                val conversationEntry = entry as ConversationEntry
                val viewModel = fragment.conversationsListScreenViewModel
                viewModel.handleAction(ConversationsListAction.ConversationClicked)
                ConversationsListFragment.openConversation(fragment, conversationEntry.id)
            }
            else -> {
                // The entry is only cast, so a wrong type fails fast; none of its fields are read.
                entry as ButtonEntry
                val viewModel = fragment.conversationsListScreenViewModel
                viewModel.handleAction(ConversationsListAction.Dismiss)
                viewModel.handleAction(ConversationsListAction.CreateConversation)
            }
        }
    }
}
