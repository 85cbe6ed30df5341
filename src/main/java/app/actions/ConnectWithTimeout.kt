/*
 * Runs one of two timed suspend jobs, chosen by kind. Kind 0 waits until a holder's connection
 * status is CONNECTED and throws TimeoutException if that takes longer than timeoutMs. Kind 1
 * waits timeoutMs and then resumes a pending call's continuation with a TimeoutFailure. Each
 * public constructor fixes the kind, which is why state can be cast to the matching type.
 */
package app.actions

import calls.PendingCall
import calls.TimeoutFailure
import java.util.concurrent.TimeoutException
import app.conversation.state.ConnectionStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class ConnectWithTimeout private constructor(val kind: Int, val state: Any, val timeoutMs: Long) {
    constructor(timeoutMs: Long, pendingCall: PendingCall) : this(1, pendingCall, timeoutMs)

    constructor(holder: FlexibleHolder, timeoutMs: Long) : this(0, holder, timeoutMs)

    suspend fun invokeSuspend() {
        when (kind) {
            0 -> {
                val holder = state as FlexibleHolder
                holder.startObserving()
                when (holder.connectionStatus.value) {
                    // If the status is already CONNECTED, this returns at once and no timer
                    // starts.
                    ConnectionStatus.CONNECTED -> return
                    else -> {
                        val b = withTimeoutOrNull(timeoutMs) {
                            holder.connectionStatus.first { it == ConnectionStatus.CONNECTED }
                            true
                        }
                        // b is null when the timer ran out before CONNECTED was seen, so only that
                        // case throws.
                        if (b != true) throw TimeoutException("Failed to connect within $timeoutMs ms")
                    }
                }
            }
            else -> {
                // The two delays add up to timeoutMs; for example, 5000 waits 4992 ms and then 8
                // ms. If timeoutMs is below 8, the first delay is negative, and delay returns at
                // once for that.
                delay(timeoutMs - 8)
                delay(8)
                // Fails the pending call once its timeout has elapsed
                (state as PendingCall).continuation?.resumeWith(Result.failure(TimeoutFailure(timeoutMs)))
            }
        }
    }
}
