/*
 * Holds a conversation's retry state and builds it from the conversation the kit returns.
 * fetchConversation asks the kit for the conversation and, through buildRetryState, writes Idle or
 * a RetryState into state, which derivedState maps for the screen. scheduleSync launches a
 * ConversationSyncAction in coroutineScope, and those actions push signals into the two rendezvous
 * channels whose flows the screen collects. conversationId and retryCount are shared with
 * ConversationSyncAction and RetryOnErrorHandler: both read them, and the handler increments
 * retryCount.
 */
package app.conversation

import app.conversation.state.AlreadyLoggedInResultType
import app.conversation.state.ConversationKit
import app.conversation.state.Pending
import app.model.Conversation
import app.render.DerivedStateTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrystate.Backoff
import retrystate.ConversationState
import retrystate.Idle
import retrystate.RetryState
import waittime.WaitTimeBannerState

internal class ConversationStateManager(
    val conversationKit: ConversationKit,
    val coroutineScope: CoroutineScope,
    val exponentialBackoffFullJitter: ExponentialBackoffPolicy
) {
    /**
     * Read by scheduleSync and AUTO_RETRY. While it is null, scheduleSync never picks FETCH, and
     * AUTO_RETRY fails with IllegalStateException.
     */
    var conversationId: String? = null
    /**
     * Shared attempt counter. RetryOnErrorHandler compares it with maxRetries and increments it,
     * and AUTO_RETRY uses it as the exponent of its backoff cap.
     */
    var retryCount: Int = 0

    val state: MutableStateFlow<ConversationState> = MutableStateFlow(Idle)
    val derivedState = state.map(DerivedStateTransform(this))

    /**
     * Rendezvous channel: each send suspends until the collector of startConversationFlow takes
     * the value, so launched actions wait for the screen. A flow from consumeAsFlow may be
     * collected only once.
     */
    val startConversationChannel = Channel<Any>()
    val startConversationFlow = startConversationChannel.consumeAsFlow()

    /**
     * Same rules as the start channel. listenerFlow returns this same single-use flow, so only one
     * of the two may be collected.
     */
    val resyncConversationChannel = Channel<Any>()
    val resyncConversationFlow = resyncConversationChannel.consumeAsFlow()

    /** The sync signals ([SyncEvent]) as the conversation screen collects them. */
    val listenerFlow get() = resyncConversationFlow

    val stateListener = StateListener(this)

    /** The kit's connection statuses while collected, as the conversation screen follows them. */
    val requestFlow: kotlinx.coroutines.flow.Flow<Any?> get() = kotlinx.coroutines.flow.callbackFlow {
        // Each collection registers its own listener, which forwards only the connectionStatus of
        // ConnectionStatusChanged events. awaitClose removes the listener when the collector
        // cancels.
        val listener = app.conversation.state.ConversationKitEventListener { if (it is app.conversation.state.ConnectionStatusChanged) trySend(it.connectionStatus) }
        conversationKit.addEventListener(listener)
        awaitClose { conversationKit.removeEventListener(listener) }
    }

    // The conversation screen's wait-time banner runs on this manager's sync state.
    val eventListener get() = stateListener
    val bannerState = MutableStateFlow<WaitTimeBannerState>(WaitTimeBannerState.Hidden)
    val bannerEffects = kotlinx.coroutines.flow.emptyFlow<Any>()
    var currentWaitTime: Long? = null
    var pollCount = 0

    fun isActive() = isRetryEnabled()

    /** Starts following the connection, so that each reconnection syncs the conversation's wait time. */
    fun start() {
        // The listener is added only when the retry policy enables conversation or deployment
        // retries; otherwise start does nothing.
        if (isActive()) conversationKit.addEventListener(eventListener)
    }

    fun refresh() = scheduleSync()

    suspend fun fetchConversation(conversationId: String) {
        // Pending rethrows the kit's error to the caller, which also ends an AUTO_RETRY loop. A
        // result whose value is not a Conversation fails the cast with ClassCastException.
        when (val state = conversationKit.getConversation(conversationId)) {
            is Pending -> throw state.error
            is AlreadyLoggedInResultType -> this.state.update {
                val conversation = state.value as Conversation
                buildRetryState(
                    conversationWaitTimeInSeconds = conversation.waitTime?.conversationWaitTimeInSeconds,
                    deploymentWaitTimeInSeconds = conversation.waitTime?.deploymentWaitTimeInSeconds,
                    connectionRetriesCount = conversation.connectionRetriesCount,
                    attachmentRetriesCount = conversation.attachmentRetriesCount
                )
            }
        }
    }

    fun scheduleSync() {
        if (!isRetryEnabled()) {
            // client did not enable retry logic
            return
        }
        // Copied to a local so that the null check applies to one stable read of the mutable
        // property.
        val conversationId = this.conversationId
        val retryPolicy = conversationKit.config().settings.retryPolicy
        val canAutoRetry = retryPolicy.conversation || retryPolicy.deployment
        val shouldSync = state.value is RetryState &&
                conversationId != null &&
                canAutoRetry
        // A RetryState with a known id launches FETCH, which sends ShowRetry. Any other state
        // launches FETCH_AND_SYNC, which sends HideRetry.
        if (shouldSync) {
            coroutineScope.launch { ConversationSyncAction.FETCH.run(this@ConversationStateManager) }
            return
        }
        coroutineScope.launch { ConversationSyncAction.FETCH_AND_SYNC.run(this@ConversationStateManager) }
    }

    fun isRetryEnabled(): Boolean {
        val retryPolicy = conversationKit.config().settings.retryPolicy
        return retryPolicy.conversation || retryPolicy.deployment
    }

    fun buildRetryState(
        conversationWaitTimeInSeconds: Long?,
        deploymentWaitTimeInSeconds: Long?,
        connectionRetriesCount: Int?,
        attachmentRetriesCount: Int?
    ): ConversationState {
        val retryPolicy = conversationKit.config().settings.retryPolicy
        val isConversationWaitTimeBlank = conversationWaitTimeInSeconds == null &&
                deploymentWaitTimeInSeconds == null
        val isRetriesCountBlank = connectionRetriesCount == null &&
                attachmentRetriesCount == null
        // Idle covers four cases: no retry policy; conversation retries only but no wait times;
        // deployment retries only but no retry counts; or neither wait times nor counts. Example:
        // with both policies on, waits 30 and null and counts 0 and null give a RetryState with
        // backoff 30 and 0. Both can-retry flags are false because each needs both of its values
        // non-null, and both counts become 1 through coerceAtLeast(1).
        if (!retryPolicy.conversation && !retryPolicy.deployment ||
            retryPolicy.conversation && isConversationWaitTimeBlank && !retryPolicy.deployment ||
            retryPolicy.deployment && isRetriesCountBlank && !retryPolicy.conversation ||
            isConversationWaitTimeBlank && isRetriesCountBlank
        ) {
            return Idle
        }
        return RetryState(
            backoff = Backoff(
                conversationWaitTimeInSeconds = conversationWaitTimeInSeconds ?: 0L,
                deploymentWaitTimeInSeconds = deploymentWaitTimeInSeconds ?: 0L
            ),
            canRetryConversation = retryPolicy.conversation &&
                    conversationWaitTimeInSeconds != null &&
                    deploymentWaitTimeInSeconds != null,
            canRetryDeployment = retryPolicy.deployment &&
                    connectionRetriesCount != null &&
                    attachmentRetriesCount != null,
            conversationRetryCount = connectionRetriesCount?.coerceAtLeast(1) ?: 1,
            deploymentRetryCount = attachmentRetriesCount?.coerceAtLeast(1) ?: 1
        )
    }
}
