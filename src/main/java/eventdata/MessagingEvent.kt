package eventdata

/** A messaging event told to the host app: its id, ISO time and what happened. */
data class MessagingEvent(val id: String, val timestamp: String, val data: Any)

/** Where a new conversation was asked for. */
enum class NewConversationSource { CONVERSATION_LIST }

/** The user asked for a new conversation. */
data class NewConversationClicked(val source: NewConversationSource)
