// Stand-in for a scheduler's job holder (a library compiled into the app; not on this class path).
// Library: not named by the first commit; no use of it tells which library it is.
package work

import scheduling.JobQueue
import scheduling.ScheduledJob

class JobHolder(@JvmField val job: ScheduledJob, @JvmField val queue: JobQueue)
