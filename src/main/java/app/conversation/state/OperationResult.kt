package app.conversation.state

/**
 * Outcome of an SDK operation: a success carrying its value, or a failure carrying its cause.
 */
sealed class OperationResult {
    data class Success(val value: Any?) : OperationResult()

    data class Failure(val error: Throwable) : OperationResult()
}

/** The success result under the name the decompiled callers use. */
typealias AlreadyLoggedInResultType = OperationResult.Success

/** The failure result under the name the decompiled callers use. */
typealias Pending = OperationResult.Failure
