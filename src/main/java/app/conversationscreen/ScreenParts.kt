package app.conversationscreen

import app.model.Conversation
import java.util.Date

/** Whether the conversation screen is in front, behind a dialog, or not shown. */
enum class ScreenVisibility { VISIBLE, PARTIALLY_VISIBLE, HIDDEN }

/** Whether the signed-in user may still use the conversation, shared by the messaging screens. */
class UserAccessFlag {
    @Volatile
    var isRevoked = false
}

/** Where the "new messages" divider goes: after the time the user last read each conversation. */
class NewMessagesDividerHandler {
    private val dates = HashMap<String, Date?>()

    fun updateDivider(conversation: Conversation) {
        dates[conversation.id] = conversation.myself?.lastReadAt
    }

    fun getDividerDate(conversationId: String): Date? = dates[conversationId]
}
