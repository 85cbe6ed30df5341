/*
 * Row holder that keeps its ConversationCellView as the row's view.
 */
package app.conversations

import conversation.cell.ConversationCellView

class ConversationCellViewHolder(
    val cellView: ConversationCellView
) : ConversationBaseViewHolder(cellView)
