package listitems

import java.util.Date

/** A row of the conversations list. */
sealed class ConversationListItem {
    abstract fun id(): String
}

/** A conversation's row: its title, last message, time, unread count and avatar. */
data class ConversationEntry(
    val id: String,
    val title: String,
    val lastMessage: String,
    val time: Date?,
    val unreadCount: Int,
    val avatarUrl: String?,
    val textColor: Int,
    val accentColor: Int,
) : ConversationListItem() {
    override fun id() = id
}

/** The row at the list's end that loads the next page: a spinner while loading, tap to retry once failed. */
data class ConversationAction(
    val status: LoadMoreStatus,
    val text: String? = null,
    val textColor: Int? = null,
    val indicatorColor: Int? = null,
) : ConversationListItem() {
    override fun id() = "load_more"
}

/** A tap on a conversation's row. */
typealias ConversationClick = ConversationEntry
