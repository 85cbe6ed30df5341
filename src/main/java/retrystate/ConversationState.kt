package retrystate

/** Whether a conversation that is waiting for an agent or a deployment is retried, and how. */
sealed class ConversationState

/** Nothing to retry. */
object Idle : ConversationState()

/** How long the conversation and its deployment are expected to wait. */
data class Backoff(val conversationWaitTimeInSeconds: Long, val deploymentWaitTimeInSeconds: Long)

/** Retries are offered, up to the given counts, after the [backoff] waits. */
data class RetryState(
    val backoff: Backoff,
    val canRetryConversation: Boolean,
    val canRetryDeployment: Boolean,
    val conversationRetryCount: Int,
    val deploymentRetryCount: Int,
) : ConversationState()
