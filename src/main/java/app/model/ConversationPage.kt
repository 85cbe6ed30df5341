package app.model

/** One page of the user's conversations and the cursor of the next page (null on the last page). */
data class ConversationPage(
    val conversations: List<Conversation>,
    val nextCursor: String?,
)
