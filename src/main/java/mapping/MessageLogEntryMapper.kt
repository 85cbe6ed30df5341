package mapping

import app.messagelog.LoadMoreStatus
import app.messagelog.TypingUser
import app.model.AuthorType
import app.model.Carousel
import app.model.Conversation
import app.model.FileMessage
import app.model.FileUploadContent
import app.model.FormPayload
import app.model.ImageContent
import app.model.ReplyAction
import app.model.TextContent
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Date

/** Builds the conversation screen's message log (its entries, `lm.l`), and keeps who is typing in the conversation shown. */
class MessageLogEntryMapper {
    val typingUsers = MutableStateFlow<Set<String>>(emptySet())

    /**
     * The messages oldest first, each in the entry of its kind, the user's own being those of users (not the business);
     * before them the load-more row while older ones exist, the divider before the first other participant's message
     * received at or after [dividerDate]; after the last message, when another participant's text offers reply
     * actions, its quick replies (so they go once the user answers); the typing indicator last.
     */
    fun map(conversation: Conversation, dividerDate: Date?, typingUser: TypingUser, loadMoreStatus: LoadMoreStatus, currentUser: String?): List<lm.l> {
        val entries = ArrayList<lm.l>()
        if (conversation.hasPrevious) entries.add(lm.f_2(loadMoreStatus))
        val messages = conversation.messages.sortedBy { it.received }
        var dividerPlaced = false
        for ((index, message) in messages.withIndex()) {
            val isOwn = message.author.type == AuthorType.USER
            if (dividerDate != null && !dividerPlaced && !isOwn && message.received >= dividerDate) {
                entries.add(lm.h_2(message.received, messages.size - index))
                dividerPlaced = true
            }
            entries.add(
                when (message.content) {
                    is ImageContent -> lm.e_2(message, isOwn)
                    is FileMessage -> lm.g_2(message, isOwn)
                    is FileUploadContent -> lm.b_2(message, isOwn)
                    is FormPayload -> lm.d_2(message)
                    is Carousel -> lm.c_2(message)
                    else -> lm.j_2(message, isOwn)
                }
            )
        }
        val last = messages.lastOrNull()
        val replies = (last?.content as? TextContent)?.actions?.filterIsInstance<ReplyAction>().orEmpty()
        if (last != null && last.author.type != AuthorType.USER && replies.isNotEmpty()) entries.add(lm.i_2(last.id, replies))
        // The typing user carries no avatar.
        if (typingUser is TypingUser.User) entries.add(lm.k(null))
        return entries
    }

    companion object {
        /**
         * Adds [actions] to [out], each postback that has a status in [statuses] as a new copy, so that the log
         * shows its button again; the other actions stay as they are.
         */
        @Suppress("UNUSED_PARAMETER")
        fun y(mapper: MessageLogEntryMapper, actions: List<app.model.BaseContentPayload>, statuses: Map<String, *>, out: MutableList<app.model.BaseContentPayload>) {
            actions.mapTo(out) { if (it is app.model.PostbackAction && it.id in statuses) it.copy() else it }
        }
    }
}
