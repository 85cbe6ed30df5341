// Stand-in for Firebase transport's JobInfoSchedulerService (not served): the job service its uploads finish on.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

class JobInfoSchedulerService : JobService() {
    override fun onStartJob(params: JobParameters?) = false

    override fun onStopJob(params: JobParameters?) = false
}
