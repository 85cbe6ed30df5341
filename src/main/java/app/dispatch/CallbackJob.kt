package app.dispatch

import tasks.TaskEvent

/** Hands a failed request's [event] to [holder]'s callback; [kind] 0 is the failure job. */
class CallbackJob(val holder: CallbackHolder, val event: TaskEvent, val kind: Int) : Runnable {
    override fun run() = holder.callback().onError(event)
}
