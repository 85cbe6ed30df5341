package app.model

/** A message the business pushes to the user unasked, shown as a notification; [conversationId] is set once it is in a conversation. */
data class ProactiveMessage(
    val id: Int,
    val conversationId: String? = null,
    /** The message's text, which a conversation it starts opens with. */
    val value: String? = null,
)
