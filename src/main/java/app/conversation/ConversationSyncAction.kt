/*
 * Names each way a conversation sync can run, with run doing the work on a
 * ConversationStateManager. Six constants only send one signal: FETCH and SYNC_ON_RESUME send
 * ShowRetry and FETCH_AND_SYNC and SYNC_ON_FOREGROUND send HideRetry to the start channel, while
 * INIT and MANUAL_RETRY send SyncStart or SyncRequest to the resync channel. Each send suspends
 * until the screen receives the signal. AUTO_RETRY instead fetches the conversation and then
 * refetches it after jittered delays until its coroutine is cancelled.
 */
package app.conversation

import kotlin.coroutines.coroutineContext
import kotlin.math.min
import kotlin.math.pow
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import messaging.ui2.HideRetry
import messaging.ui2.ShowRetry

internal enum class ConversationSyncAction {
    FETCH {
        override suspend fun run(owner: ConversationStateManager) {
            owner.startConversationChannel.send(ShowRetry)
        }
    },
    FETCH_AND_SYNC {
        override suspend fun run(owner: ConversationStateManager) {
            owner.startConversationChannel.send(HideRetry)
        }
    },
    INIT {
        override suspend fun run(owner: ConversationStateManager) {
            owner.resyncConversationChannel.send(SyncStart)
        }
    },
    MANUAL_RETRY {
        override suspend fun run(owner: ConversationStateManager) {
            owner.resyncConversationChannel.send(SyncRequest)
        }
    },
    AUTO_RETRY {
        override suspend fun run(owner: ConversationStateManager) {
            if (!owner.isRetryEnabled()) return
            if (!coroutineContext.isActive) return

            owner.fetchConversation(
                owner.conversationId
                    ?: error("Conversation ID is null")
            )
            // The loop ends only through cancellation or through an exception from
            // fetchConversation or delay. retryCount is not changed here, so the cap grows only as
            // RetryOnErrorHandler increments it.
            while (true) {
                val backoff = owner.exponentialBackoffFullJitter
                // full-jitter delay, capped at maxDelay
                val maxDelay = min(
                    backoff.maxDelay,
                    (2.0.pow(owner.retryCount + 1) * backoff.baseDelay).toLong()
                )
                // Waits a uniform random time from 0 up to but not including maxDelay.
                // Random.nextLong needs a positive bound.
                delay(Random.nextLong(maxDelay))
                if (!coroutineContext.isActive) break
                owner.fetchConversation(
                    owner.conversationId
                        ?: error("Conversation ID is null")
                )
            }
        }
    },
    SYNC_ON_FOREGROUND {
        override suspend fun run(owner: ConversationStateManager) {
            owner.startConversationChannel.send(HideRetry)
        }
    },
    SYNC_ON_RESUME {
        override suspend fun run(owner: ConversationStateManager) {
            owner.startConversationChannel.send(ShowRetry)
        }
    };

    abstract suspend fun run(owner: ConversationStateManager)
}
