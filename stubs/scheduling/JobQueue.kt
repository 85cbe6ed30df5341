// Stand-in for a scheduler's job queue (a library compiled into the app; not on this class path): a runnable
// task, a job whose state moves from running (1) to finished (4), and the queue that finishes it.
// Library: not named by the first commit; no use of it tells which library it is.
package scheduling

import java.util.concurrent.atomic.AtomicInteger

typealias RunnableTask = Runnable

class ScheduledJob(@JvmField val payload: Any?) {
    @JvmField
    val state = AtomicInteger(1)
}

class JobQueue {
    @JvmField
    val finished = mutableListOf<Pair<ScheduledJob, Any?>>()

    fun finish(job: ScheduledJob, payload: Any?) {
        finished.add(job to payload)
    }
}
