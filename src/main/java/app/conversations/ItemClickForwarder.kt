/*
 * Routes a clicked item to its owner. Kind 1 goes to onItemAction as a ConversationAction, and any
 * other kind goes to onItemClick as a ConversationClick, which throws if the item is of the other
 * type.
 */
package app.conversations

import listitems.ConversationAction
import listitems.ConversationClick

class ItemClickForwarder(
    val owner: ConversationClickHandlers,
    val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(item: Any) {
        when (kind) {
            0 -> owner.onItemClick(item as ConversationClick)
            1 -> owner.onItemAction(item as ConversationAction)
            else -> owner.onItemClick(item as ConversationClick)
        }
    }
}
