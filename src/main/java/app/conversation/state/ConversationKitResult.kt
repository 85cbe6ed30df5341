package app.conversation.state

/**
 * The kit's public view of an operation's outcome; every [OperationResult] is one.
 */
sealed interface ConversationKitResult<out T> {
    sealed interface Success<out T> : ConversationKitResult<T> {
        val value: T

        /** `ConversationKitResult.Success(value)` makes an [OperationResult.Success]. */
        companion object {
            @Suppress("UNCHECKED_CAST")
            operator fun <T> invoke(value: T): Success<T> = OperationResult.Success(value) as Success<T>
        }
    }

    sealed interface Failure : ConversationKitResult<Nothing> {
        val error: Throwable

        /** `ConversationKitResult.Failure(error)` makes an [OperationResult.Failure]. */
        companion object {
            operator fun invoke(error: Throwable): Failure = OperationResult.Failure(error)
        }
    }
}
