package lm

import app.messagelog.LoadMoreStatus
import app.model.Message
import app.model.ReplyAction
import java.util.Date

/** An entry of the conversation screen's message log; the log's adapter shows each through its delegate. */
sealed class l

/** The row that loads older messages, in its status [a]. */
data class f_2(val a: LoadMoreStatus) : l() {
    /** [a], as the load-more rendering mapping reads it. */
    val status: LoadMoreStatus get() = a
}

/**
 * The "new messages" divider before the first message received after the user last read, at [b]; [count] messages
 * follow it. The log view words its [text]; [c] is its kind.
 */
data class h_2(val b: Date, val count: Int, val text: String = "", val c: DividerType = DividerType.NEW_MESSAGES) : l()

/** A divider's kind. */
enum class DividerType { NEW_MESSAGES }

/** An entry showing the message [h] (text, image, file, upload); [a] gives the same entry over another message. */
sealed interface MessageEntry {
    val h: Message

    companion object {
        fun a(entry: MessageEntry, h: Message): l = when (entry) {
            is j_2 -> entry.copy(h = h)
            is e_2 -> entry.copy(h = h)
            is g_2 -> entry.copy(h = h)
            is b_2 -> entry.copy(h = h)
        }
    }
}

/** A message shown as text (text, and content without a cell of its own); [isOwn] when the current user wrote it. */
data class j_2(override val h: Message, val isOwn: Boolean) : l(), MessageEntry

/** An image message. */
data class e_2(override val h: Message, val isOwn: Boolean) : l(), MessageEntry

/** A file message. */
data class g_2(override val h: Message, val isOwn: Boolean) : l(), MessageEntry

/** A file the user is uploading. */
data class b_2(override val h: Message, val isOwn: Boolean) : l(), MessageEntry

/** A carousel message; [h] its status. */
data class c_2(val i: Message) : l() {
    val h: app.model.ContentPayload get() = i.status
}

/** The quick replies [replies] offered with the message [b]. */
data class i_2(val b: String, val replies: List<ReplyAction>) : l()

/** The typing indicator, with the typing participant's avatar [a] (none when unknown). */
data class k(val a: String?) : l()

/** A message's receipt label: its text [a]. */
data class n_2(val a: String)
