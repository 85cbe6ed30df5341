// Stand-ins for kotlinx.coroutines' job internals as its flow invariant check reads them: the Job key, a job,
// a scoped (flow) coroutine, its parent handle, and a continuation that waits for work. Hand on to the served Job.
package app.jobs

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job

typealias ConversationReferralEvent = Job

typealias PendingContinuation = Continuation<Unit>

object JobKey {
    val instance: CoroutineContext.Key<*> = Job
}

interface ScopedJob

class ParentHandle(val parent: Job?)

object JobBase {
    val parentHandleField = ParentField

    object ParentField {
        @OptIn(ExperimentalCoroutinesApi::class)
        fun get(job: Job): ParentHandle = ParentHandle(job.parent)
    }
}
