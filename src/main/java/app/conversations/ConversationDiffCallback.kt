/*
 * Lets the list differ compare rows. b matches rows by id(), and a then checks full equality to
 * decide whether a matched row's content changed. The single shared instance serves every list.
 */
package app.conversations

import d8.c_2
import listitems.ConversationListItem

class ConversationDiffCallback : c_2<ConversationListItem>() {

    companion object {
        val instance = ConversationDiffCallback()
    }

    override fun a(
        oldItem: ConversationListItem,
        newItem: ConversationListItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun b(
        oldItem: ConversationListItem,
        newItem: ConversationListItem
    ): Boolean {
        return oldItem.id() == newItem.id()
    }
}
