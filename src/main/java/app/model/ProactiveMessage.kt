package app.model

/** A message the business pushes to the user unasked, shown as a notification; [conversationId] is set once it is in a conversation. */
data class ProactiveMessage(
    val id: Int,
    val conversationId: String? = null,
)
