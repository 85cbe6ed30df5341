/*
 * Pointer input node that turns main-pass events into pending and cancel signals on a sender
 * channel. A type 4 event launches a task that emits a new PendingSignal unless one is already
 * outstanding. A type 5 event launches one that emits a CancelSignal for that signal. The pending
 * field holds at most one signal. Detach and input cancellation clear it with a non-suspending
 * tryEmit. The sender must be set before any event or release reaches it.
 */
package app.render2

import interaction.CancelSignal
import interaction.ChannelSender
import interaction.PendingSignal
import node.PointerModifierNode
import pointer.PointerEvent
import pointer.PointerEventPass
import tasks.CoroutineHelper
import ui.DelegatingNode

class PointerHandler : DelegatingNode(), PointerModifierNode {

	lateinit var sender: ChannelSender
	var pending: PendingSignal? = null

	override fun onDetach() {
		releasePending()
	}

	fun releasePending() {
		pending?.let { signal ->
			sender.tryEmit(CancelSignal(signal))
			pending = null
		}
	}

	override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: Long) {
		if (pass == PointerEventPass.Main) {
			// Event type 4 starts a pending signal, type 5 cancels it.
			when (pointerEvent.type) {
				4 -> CoroutineHelper.launch(coroutineScope, null, DispatchSuspendBlock(this, 0), 3)

				5 -> CoroutineHelper.launch(coroutineScope, null, DispatchSuspendBlock(this, 1), 3)
			}
		}
	}

	override fun onCancelPointerInput() {
		releasePending()
	}

	companion object {
		@JvmStatic
		suspend fun sendPending(handler: PointerHandler) {
			if (handler.pending == null) {
				val signal = PendingSignal()
				handler.sender.emit(signal)
				handler.pending = signal
			}
		}

		@JvmStatic
		suspend fun cancelPending(handler: PointerHandler) {
			handler.pending?.let { signal ->
				handler.sender.emit(CancelSignal(signal))
				handler.pending = null
			}
		}
	}
}
