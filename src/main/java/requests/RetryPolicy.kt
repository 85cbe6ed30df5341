package requests

import app.actions.ConversationEvent
import app.conversation.state.OperationResult
import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs a request again after it fails: up to [maxRetries] more times, waiting [delayMillis] before the first retry and
 * [backoffMultiplier] times longer before each next one (the settings' `RestRetryPolicy`). [send] sends a request body.
 */
class RetryPolicy(
    val maxRetries: Int,
    val delayMillis: Long,
    val backoffMultiplier: Int = 2,
    private val send: (suspend (okhttp3.RequestBody) -> Any?)? = null,
) {
    /** The policy of the retry after this one: one retry fewer, a longer wait; null when none is left. */
    fun next(): RetryPolicy? = if (maxRetries <= 0) null else RetryPolicy(maxRetries - 1, delayMillis * backoffMultiplier, backoffMultiplier, send)

    /** [block]'s value, from the first attempt that does not fail; the last failure throws. */
    suspend fun <T> retry(block: suspend () -> T): T {
        var currentPolicy = this
        while (true) {
            try {
                return block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val next = currentPolicy.next() ?: throw e
                delay(currentPolicy.delayMillis)
                currentPolicy = next
            }
        }
    }

    // The retries under the names their continuations (requests.ResumeWith*) re-enter them by.
    suspend fun resumeWithPolicy(block: (suspend () -> Any?)?) = retry(block!!)

    /** The event [block] gives; when every attempt fails, the one [onFailure] makes of the error. */
    suspend fun resumeWithCallback(block: (suspend () -> ConversationEvent)?, onFailure: ((Exception) -> ConversationEvent)?): ConversationEvent = try {
        retry(block!!)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onFailure!!(e)
    }

    /** [block]'s value as a success, or the last error as a failure. */
    suspend fun resumeWithError(block: (suspend () -> Any?)?): OperationResult = try {
        OperationResult.Success(retry(block!!))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        OperationResult.Failure(e)
    }

    /** Sends [body], again after a failure; a one-shot body is sent once. */
    suspend fun resumeWithRequest(body: okhttp3.RequestBody?): Any? {
        val sender = send ?: throw IllegalStateException("No request to send the body with")
        return if (body!!.isOneShot()) sender(body) else retry { sender(body) }
    }
}
