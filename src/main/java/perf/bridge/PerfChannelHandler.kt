package perf.bridge

import cg.Failure
import outcome.Outcome
import perf.EnabledCallback

/** The performance plug-in's channel handler: reports a failed call to its callback. */
class PerfChannelHandler {
    companion object {
        @JvmStatic
        fun reportError(callback: EnabledCallback, exception: Exception) = callback.invoke(Outcome(Failure(exception)))
    }
}
