/*
 * Suspending callback that runs an ObserveBlock with the state, packed offset, sender channel and
 * owner, but only when the owner is enabled and has a sender.
 */
package app.render2

import geometry.PackedVector
import gesture.UiState
import tasks.CoroutineHelper

class ObserveStateSuspend(val owner: HostScope) : suspend (UiState, PackedVector) -> Unit {
	override suspend fun invoke(state: UiState, offset: PackedVector) {
		if (owner.enabled) {
			owner.sender?.let { channel ->
				CoroutineHelper.runScoped(
					ObserveBlock(state, offset.packedValue, channel, owner)
				)
			}
		}
	}
}
