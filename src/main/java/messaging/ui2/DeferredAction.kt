/*
 * Packs one of two deferred click actions into a single zero-argument function. Its inputs sit in
 * four untyped slots, and an id is set by whichever constructor was used. The web-content
 * constructor sets id 0 and the message-item constructor sets id 1. invoke casts the slots back to
 * the types that constructor stored, so each constructor's slot order must match its branch.
 */
package messaging.ui2

import actions.FileSize
import actions.MessageAction
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import messageitems.MessageItem
import model.ActionState
import model.FailedState
import model.MessageEntry

class DeferredAction : () -> Unit {
    /**
     * Never changes after construction: 0 for the web-content action, 1 for the message-item
     * action.
     */
    private val id: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?

    constructor(
        item: MessageItem,
        onFailedClick: (Any?) -> Unit,
        entry: MessageEntry,
        onActionClick: (Any?) -> Unit,
    ) {
        id = 1
        first = item
        second = onFailedClick
        third = entry
        fourth = onActionClick
    }

    constructor(
        type: MessageAction,
        owner: ConversationFragment,
        size: FileSize,
        url: String,
    ) {
        id = 0
        first = type
        second = owner
        third = size
        fourth = url
    }

    override operator fun invoke() {
        when (id) {
            0 -> {
                val type = first as MessageAction
                val owner = second as ConversationFragment
                val size = third as FileSize
                val url = fourth as String
                // Survey actions skip both view model calls and only open the web view.
                if (type != MessageAction.SURVEY) {
                    // The view model is read before each launch. If it is null, that step is
                    // skipped without error.
                    val viewModel = owner.viewModel
                    if (viewModel != null) {
                        val sizeValue = size.value
                        viewModel.viewModelScope.launch {
                            viewModel.updateWebViewSize(sizeValue)
                        }
                    }
                    val currentViewModel = owner.viewModel
                    if (currentViewModel != null) {
                        currentViewModel.viewModelScope.launch {
                            currentViewModel.trackUrlOpened(url)
                        }
                    }
                }
                // Opening the web view runs on the fragment's lifecycle scope, not the view model
                // scope. It happens for every action type.
                owner.lifecycleScope.launch {
                    owner.openWebView(url, size, type)
                }
            }
            else -> {
                val item = first as MessageItem
                val onFailedClick = second as (Any?) -> Unit
                val entry = third as MessageEntry
                val onActionClick = fourth as (Any?) -> Unit
                val state = item.state
                // A failed item reports its entry id and an item in an action state reports its
                // action. Any other state does nothing.
                if (state is FailedState) {
                    onFailedClick(entry.id)
                } else if (state is ActionState) {
                    onActionClick(item.action)
                }
            }
        }
    }
}
