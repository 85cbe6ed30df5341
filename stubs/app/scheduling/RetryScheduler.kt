// Stand-in for the Firebase transport runtime's work scheduler that retries an upload.
package app.scheduling

import app.transport.UploadContext

fun interface RetryScheduler {
    fun schedule(context: UploadContext, attemptNumber: Int, force: Boolean)
}
