package mapping

import app.messagelog.LoadMoreStatus
import app.messagelog.TypingUser
import app.model.AuthorType
import app.model.Conversation
import app.model.Message
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Date

/** An entry of the conversation screen's message log. */
sealed class MessageLogEntry {
    /** The row that loads older messages, in its [status]. */
    data class LoadMore(val status: LoadMoreStatus) : MessageLogEntry()

    /** The "new messages" divider before the first message received after the user last read. */
    data class NewMessagesDivider(val date: Date) : MessageLogEntry()

    /** A message, [isOwn] when the current user wrote it. */
    data class MessageEntry(val message: Message, val isOwn: Boolean) : MessageLogEntry()

    /** The typing indicator of [user]. */
    data class Typing(val user: TypingUser.User) : MessageLogEntry()
}

/** Builds the conversation screen's message log, and keeps who is typing in the conversation shown. */
class MessageLogEntryMapper {
    val typingUsers = MutableStateFlow<Set<String>>(emptySet())

    /**
     * The messages oldest first, the user's own being those of users (not the business); before them the load-more row while older ones exist, the divider
     * before the first other participant's message received at or after [dividerDate]; the typing
     * indicator last.
     */
    fun map(conversation: Conversation, dividerDate: Date?, typingUser: TypingUser, loadMoreStatus: LoadMoreStatus, currentUser: String?): List<MessageLogEntry> {
        val entries = ArrayList<MessageLogEntry>()
        if (conversation.hasPrevious) entries.add(MessageLogEntry.LoadMore(loadMoreStatus))
        var dividerPlaced = false
        for (message in conversation.messages.sortedBy { it.received }) {
            val isOwn = message.author.type == AuthorType.USER
            if (dividerDate != null && !dividerPlaced && !isOwn && message.received >= dividerDate) {
                entries.add(MessageLogEntry.NewMessagesDivider(message.received))
                dividerPlaced = true
            }
            entries.add(MessageLogEntry.MessageEntry(message, isOwn))
        }
        if (typingUser is TypingUser.User) entries.add(MessageLogEntry.Typing(typingUser))
        return entries
    }
}
