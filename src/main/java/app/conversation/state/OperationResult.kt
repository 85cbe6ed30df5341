package app.conversation.state

/**
 * Outcome of an SDK operation: a success carrying its value, or a failure carrying its cause.
 * Both are also the kit's public [ConversationKitResult].
 */
sealed class OperationResult {
    data class Success(override val value: Any?) : OperationResult(), ConversationKitResult.Success

    data class Failure(override val error: Throwable) : OperationResult(), ConversationKitResult.Failure
}

/** The success result under the name its callers use. */
typealias AlreadyLoggedInResultType = OperationResult.Success

/** The failure result under the name its callers use. */
typealias Pending = OperationResult.Failure
