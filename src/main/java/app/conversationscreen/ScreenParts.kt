package app.conversationscreen

/** Whether the conversation screen is in front, behind a dialog, or not shown. */
enum class ScreenVisibility { VISIBLE, PARTIALLY_VISIBLE, HIDDEN }

/** Whether the signed-in user may still use the conversation, shared by the messaging screens. */
class UserAccessFlag {
    @Volatile
    var isRevoked = false
}

/** Where the "new messages" divider goes: the conversation cache keeps each conversation's first unread message's date. */
internal typealias NewMessagesDividerHandler = messaging.conversations.ConversationCache
