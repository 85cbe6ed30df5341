package sync

import tasks.TaskEvent
import java.util.concurrent.Executor

/** Runs sync jobs on its executor; each job hands its event to [handle]. */
interface ManagerHolder {
    fun executor(): Executor
    fun handle(event: TaskEvent)
}

/** Hands [event] to [holder]; [kind] 1 is the sync job. */
class SyncJob(val holder: ManagerHolder, val event: TaskEvent, val kind: Int) : Runnable {
    override fun run() = holder.handle(event)
}
