package app.conversation.state

/**
 * The kit's public view of an operation's outcome; every [OperationResult] is one.
 */
sealed interface ConversationKitResult<out T> {
    sealed interface Success<out T> : ConversationKitResult<T> {
        val value: T
    }

    sealed interface Failure : ConversationKitResult<Nothing> {
        val error: Throwable
    }
}
