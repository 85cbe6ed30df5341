package app.conversation.state

/**
 * The kit's public view of an operation's outcome; every [OperationResult] is one.
 */
sealed interface ConversationKitResult<out T> {
    sealed interface Success : ConversationKitResult<Nothing> {
        val value: Any?

        /** [value], under the name compiled callers read. */
        val a: Any? get() = value

        /** `ConversationKitResult.Success(value)` makes an [OperationResult.Success]. */
        companion object {
            operator fun invoke(value: Any?): Success = OperationResult.Success(value)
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
