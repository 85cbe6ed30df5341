package app.conversation.state

/** The kit's errors by name, each a [ConversationException] of its own kind. */
object ConversationKitError {
    /** The store's current access level may not run the action (kind 2). */
    val AccessDenied = ConversationException("The action is not allowed at the current access level", 2)
}
