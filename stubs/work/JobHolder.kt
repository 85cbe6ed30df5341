// Stand-in for a scheduler's job holder (a library compiled into the app; not on this class path).
package work

import scheduling.JobQueue
import scheduling.ScheduledJob

class JobHolder(@JvmField val job: ScheduledJob, @JvmField val queue: JobQueue)
