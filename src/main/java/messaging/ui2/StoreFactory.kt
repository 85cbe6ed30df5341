/*
 * A two-argument function whose branch is fixed by the constructor id. Id 0 builds a
 * ConversationRenderer from a view model and an optional conversation id. Any other id launches
 * sendReplyAction with an action id and text on the screen's coroutine scope.
 */
package messaging.ui2

import common.Constants
import kotlinx.coroutines.launch
import rendering.ConversationRenderer
import screen.ConversationScreen

class StoreFactory(
    private val owner: ConversationScreen,
    private val id: Int,
) : (Any?, Any?) -> Any {

    override operator fun invoke(first: Any?, second: Any?): Any =
        when (id) {
            0 -> {
                val store = first as ConversationViewModel
                val conversationId = second as String?
                ConversationRenderer(conversationId, owner, store)
            }
            else -> {
                val actionId = first as String
                val text = second as String
                Constants.level
                (owner.coroutineScope as kotlinx.coroutines.CoroutineScope).launch {
                    owner.sendReplyAction(actionId, text)
                }
                Unit
            }
        }
}
