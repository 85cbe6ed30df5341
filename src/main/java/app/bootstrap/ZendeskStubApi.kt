/*
 * Supplies a ConversationKit whose calls do no work and keep no state. Every method reads
 * InitializationState.error; most also read its errorMessage and LogSettings.level and discard
 * both, so those reads act only through their getters. Depending on the method, a call then
 * returns the error wrapped in Pending, returns Unit or null, returns StubDataSource, or throws
 * the error. No callback, continuation or listener argument is ever used. Callers therefore have
 * to handle all of these outcomes rather than one failure shape.
 */
package app.bootstrap

import app.async.AsyncCallback
import app.conversation.listener.ArticleCallback
import app.conversation.StateListenerLambda
import app.conversation.state.ConversationEvent
import app.conversation.state.ConversationKit
import app.conversation.state.Pending
import app.conversation2.RecaptchaSuspendTask
import app.flow.DataSource
import app.logging.LogSettings
import app.model.Message2
import app.model.Participant
import app.model.RepeatMode
import app.model.User
import app.tasks.TaskBlock
import app.tasks.TaskContinuation
import messaging.ui2.PostbackSendSuspend
import messaging.ui2.SuspendCallV
import messaging.ui2.SuspendCallW1
import kotlin.coroutines.Continuation

/**
 * Stand-in for [ConversationKit] that holds no state: result-returning calls fail with
 * [InitializationState.error], the rest do nothing.
 */
object ZendeskStubApi : ConversationKit {
    override fun sendMessage(
        p0: String,
        p1: Double,
        p2: SuspendCallW1,
    ): Any {
        // Reads the error once into a local, so the instance whose message is read is the same one
        // wrapped in Pending.
        val error = InitializationState.error
        error.errorMessage
        LogSettings.level
        return Pending(error)
    }

    /**
     * The listener is not stored, so it receives no state updates, and removeListener has nothing
     * to remove.
     */
    override fun addListener(listener: StateListenerLambda) {
        InitializationState.error.errorMessage
        LogSettings.level
    }

    override fun clearAll(p0: AsyncCallback): Any {
        val error = InitializationState.error
        error.errorMessage
        LogSettings.level
        return Pending(error)
    }

    override fun removeListener(listener: StateListenerLambda) {
        InitializationState.error.errorMessage
        LogSettings.level
    }

    /**
     * Returns Unit rather than Pending, so the failure does not show in the result and the
     * continuation is left untouched.
     */
    override fun sendAll(
        p0: String,
        p1: Participant,
        p2: Continuation<Any?>,
    ): Any {
        InitializationState.error.errorMessage
        LogSettings.level
        return Unit
    }

    override fun fetchCount(
        p0: Int?,
        p1: String,
        p2: SuspendCallV,
    ): Any {
        val error = InitializationState.error
        error.errorMessage
        LogSettings.level
        return Pending(error)
    }

    override fun loadDefault(
        p0: Int?,
        p1: TaskContinuation,
    ): Any {
        val error = InitializationState.error
        error.errorMessage
        LogSettings.level
        return Pending(error)
    }

    override fun loadItem(
        p0: String,
        p1: TaskContinuation,
    ): Any {
        val error = InitializationState.error
        error.errorMessage
        LogSettings.level
        return Pending(error)
    }

    /**
     * Throws the error from the suspend call itself instead of returning it wrapped, so callers
     * see an exception rather than a Pending value.
     */
    override suspend fun getCurrentUser(): User {
        throw InitializationState.error
    }

    override fun loadFlag(
        p0: Int,
        p1: Boolean,
        p2: TaskContinuation,
    ): Any {
        val error = InitializationState.error
        error.errorMessage
        LogSettings.level
        return Pending(error)
    }

    override fun loadTitle(
        p0: String,
        p1: AsyncCallback,
    ): Any {
        val error = InitializationState.error
        error.errorMessage
        LogSettings.level
        return Pending(error)
    }

    /**
     * Wraps the error directly, without the message and log level reads that most other methods
     * make.
     */
    override fun openGuide(p0: Continuation<Any?>): Any = Pending(InitializationState.error)

    override fun openArticle(
        p0: String,
        p1: ArticleCallback,
    ): Any = Pending(InitializationState.error)

    /**
     * Returns Unit without touching its callback argument; pause, update, saveState, removeState
     * and loadMessages follow the same pattern.
     */
    override fun resume(
        p0: Int,
        p1: Continuation<Any?>,
    ): Any {
        InitializationState.error.errorMessage
        LogSettings.level
        return Unit
    }

    override fun pause(p0: AsyncCallback): Any {
        InitializationState.error.errorMessage
        LogSettings.level
        return Unit
    }

    /**
     * Does nothing besides the discarded reads, as do onEvent, addListener and removeListener.
     */
    override fun invalidate() {
        InitializationState.error.errorMessage
        LogSettings.level
    }

    override fun update(
        p0: RepeatMode,
        p1: Continuation<Any?>,
    ): Any {
        InitializationState.error.errorMessage
        LogSettings.level
        return Unit
    }

    /**
     * The only method here that returns null, unlike the Unit and Pending results elsewhere.
     */
    override fun fetchNothing(p0: TaskContinuation): Any? {
        InitializationState.error.errorMessage
        LogSettings.level
        return null
    }

    /**
     * Gives back the StubDataSource object instead of failing, so code that collects from the data
     * source gets an object rather than the error.
     */
    override fun getDataSource(): DataSource {
        InitializationState.error.errorMessage
        LogSettings.level
        return StubDataSource
    }

    override fun onEvent(event: ConversationEvent) {
        InitializationState.error.errorMessage
        LogSettings.level
    }

    override fun sendPostback(
        p0: String,
        p1: String,
        p2: PostbackSendSuspend,
    ): Any = Pending(InitializationState.error)

    override fun fetchSession(
        p0: Participant,
        p1: String,
        p2: TaskBlock,
    ): Any {
        val error = InitializationState.error
        error.errorMessage
        LogSettings.level
        return Pending(error)
    }

    override fun saveState(p0: AsyncCallback): Any {
        InitializationState.error.errorMessage
        LogSettings.level
        return Unit
    }

    override fun removeState(
        p0: String,
        p1: AsyncCallback,
    ): Any {
        InitializationState.error.errorMessage
        LogSettings.level
        return Unit
    }

    override fun fetchOptions(
        p0: Int,
        p1: RecaptchaSuspendTask,
    ): Any = Pending(InitializationState.error)

    /**
     * Throws immediately, unlike loadDefault, loadItem and loadFlag, which take the same
     * continuation type but return Pending.
     */
    override fun probe(p0: TaskContinuation): Any {
        throw InitializationState.error
    }

    override fun loadMessages(
        p0: Message2,
        p1: String,
        p2: PostbackSendSuspend,
    ): Any {
        InitializationState.error.errorMessage
        LogSettings.level
        return Unit
    }

    override fun refresh(
        p0: Int?,
        p1: AsyncCallback,
    ): Any {
        val error = InitializationState.error
        error.errorMessage
        LogSettings.level
        return Pending(error)
    }
}
