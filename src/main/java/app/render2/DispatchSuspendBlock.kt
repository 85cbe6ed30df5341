/*
 * Suspending task that sends a PointerHandler's pending signal when kind is 0 and cancels it for
 * any other kind.
 */
package app.render2

import tasks.TaskScope

class DispatchSuspendBlock(
	val handler: PointerHandler,
	val kind: Int
) : suspend (TaskScope) -> Unit {

	override suspend fun invoke(scope: TaskScope) {
		when (kind) {
			0 -> PointerHandler.sendPending(handler)
			else -> PointerHandler.cancelPending(handler)
		}
	}
}
