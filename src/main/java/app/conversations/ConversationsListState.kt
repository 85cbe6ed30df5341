/*
 * Immutable snapshot of the list: its rows, load-more status and theme. Changes are made through
 * copy.
 */
package app.conversations

import listitems.ConversationListItem
import listitems.LoadMoreStatus
import messaging.MessagingTheme

data class ConversationsListState(
    val conversations: List<ConversationListItem>,
    val loadMoreStatus: LoadMoreStatus,
    val messagingTheme: MessagingTheme
)
