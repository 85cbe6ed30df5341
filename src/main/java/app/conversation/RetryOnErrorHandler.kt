/*
 * Decides, as the predicate that a Flow's retryWhen takes, whether a failed conversation flow is
 * retried. An HTTP 429 or 500 failure is retried after a delay while the manager's retryCount is
 * below maxRetries, and retryCount is then incremented. Any other failure sets state to Idle and
 * returns false, so the failure is not retried. The count is kept on the manager, so it carries
 * across flows.
 */
package app.conversation

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import network.HttpException
import retrystate.Idle

internal class RetryOnErrorHandler(
    private val controller: ConversationStateManager
) : suspend (FlowCollector<Unit>, Throwable, Long) -> Boolean {
    override suspend fun invoke(collector: FlowCollector<Unit>, failure: Throwable, attempt: Long): Boolean {
        val conversationKit = controller.conversationKit
        if (failure is HttpException) {
            val retryPolicy = conversationKit.config().retryConfig
            if ((failure.statusCode == 429 || failure.statusCode == 500) &&
                controller.retryCount < retryPolicy.maxRetries
            ) {
                val retryConfig = conversationKit.config().retryConfig
                val retryCount = controller.retryCount
                // The delay grows linearly with retryCount: base 2, multiplier 3 and retryCount 1
                // give 6 seconds, and at retryCount 0 the delay is 0.
                val delaySeconds = retryConfig.baseDelaySeconds * retryCount * retryConfig.multiplier
                // built but never logged
                val retryMessage = ("Retrying in $delaySeconds seconds for\n                                |conversation ID: " +
                        "${controller.conversationId}, retry: ${controller.retryCount}").trimMargin()
                delay(TimeUnit.SECONDS.toMillis(delaySeconds))
                controller.retryCount++
                return true
            }
        }
        controller.state.update { Idle }
        return false
    }
}
