/*
 * Adapts a ConversationKit to calls that return Result. Each suspend method makes one kit call,
 * turns an OperationResult failure into Result.Failure with the same error, and turns a success
 * into Result.Success holding a MessagingUser or Unit. Listener registration is not done inline.
 * It is launched on the session scope, so the dispatcher queue changes only once that coroutine
 * runs, not before the add or remove call returns.
 */
package conversation.guide

import app.conversation.state.AlreadyLoggedInResultType
import app.conversation.state.ConversationKit
import app.conversation.state.OperationResult
import app.dispatch2.MainDispatchQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import mapping.toMessagingUser
import messaging.Messaging
import app.model.User
import pageview.PageViewEvents
import plugin.PluginEventListener

class MessagingSession(
    messaging: Messaging,
    val scope: CoroutineScope,
    val eventDispatcher: MainDispatchQueue,
    var conversationKit: ConversationKit,
    pageViewEvents: PageViewEvents,
) {
    var messaging: Messaging = messaging

    companion object {
        var sharedInstance: MessagingSession? = null

        val sharedJob = SupervisorJob()
        /**
         * The SupervisorJob means a failing child coroutine does not cancel the other work started
         * in this scope.
         */
        var backgroundScope = CoroutineScope(Dispatchers.Default + sharedJob)
        val defaultPool = Mutex()
    }

    suspend fun fetchActiveConversation(): MessagingUser? {
        return conversationKit.getCurrentUser()?.toMessagingUser()
    }

    suspend fun fetchConversationById(id: String): Result {
        // A success value that is not a User fails the cast with ClassCastException.
        return when (
            val res = conversationKit.fetchUser(id)
        ) {
            is OperationResult.Failure -> Result.Failure(res.error)
            is AlreadyLoggedInResultType -> Result.Success((res.value as User).toMessagingUser())
        }
    }

    /** Queues [listener] for the events the session dispatches. */
    fun addEventListener(listener: PluginEventListener) {
        scope.launch(block = ListenerRegistrationAction(this, listener, 0))
    }

    fun removeEventListener(listener: PluginEventListener) {
        scope.launch(block = ListenerRegistrationAction(this, listener, 1))
    }

    suspend fun clearConversations(): Result {
        // On success the kit's value is dropped and callers get Unit.
        return when (
            val res = conversationKit.clearUser()
        ) {
            is OperationResult.Failure -> Result.Failure(res.error)
            is AlreadyLoggedInResultType -> Result.Success(Unit)
        }
    }
}
