package oj

import app.bootstrap.BootstrapException
import kotlin.coroutines.cancellation.CancellationException

/** Runs its [steps] in order; [transform] turns a failing step into a [BootstrapException]. */
class ResumeProcessor(private val steps: Iterable<suspend () -> Unit>) {
    companion object {
        /** Runs each step in turn, the next once the one before has finished. */
        @JvmStatic
        suspend fun resumeIterator(processor: ResumeProcessor) {
            for (element in processor.steps) element()
        }

        /** Runs the steps; a failure other than a cancellation stops the run as a [BootstrapException]. */
        @JvmStatic
        suspend fun transform(processor: ResumeProcessor) {
            try {
                resumeIterator(processor)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                throw BootstrapException(e.message, e)
            }
        }
    }
}
