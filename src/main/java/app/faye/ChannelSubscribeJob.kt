package app.faye

import app.actions.ResetAction
import app.actions.SubmitAction

/** Coroutine job that dispatches a submit or reset action for [channelName]; [variant] selects which. */
internal class ChannelSubscribeJob(
    private val owner: FayeConversationSubscriber,
    private val channelName: String,
    private val variant: Int,
) {
    /**
     * Variant 0 submits channelName. Every other value resets it.
     */
    suspend fun invokeSuspend() {
        when (variant) {
            0 -> owner.actionDispatcher.dispatch(SubmitAction(channelName))
            else -> owner.actionDispatcher.dispatch(ResetAction(channelName))
        }
    }
}
