package calls

import kotlin.coroutines.Continuation

/** A call that waits for its answer: [continuation] is resumed with it, or failed with a [TimeoutFailure]. */
class PendingCall {
    @Volatile
    var continuation: Continuation<Any?>? = null
}

/** A call got no answer within [timeoutMs] milliseconds. */
class TimeoutFailure(val timeoutMs: Long) : Exception("No answer within $timeoutMs ms")
