package app.render2

import gesture.UiState
import interaction.CancelSignal
import interaction.ChannelSender
import interaction.PendingSignal
import kotlinx.coroutines.CoroutineScope

/** A press of [owner] at [offset]: its interaction goes to [channel] and ends when the press is released or cancelled. */
class ObserveBlock(val state: UiState, val offset: Long, val channel: ChannelSender, val owner: HostScope) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val press = PendingSignal()
        channel.emit(press)
        state.tryAwaitRelease()
        channel.emit(CancelSignal(press))
    }
}
