package perf

import outcome.Outcome

/** Gets whether performance collection is enabled, or the failure reading it. */
fun interface EnabledCallback {
    fun invoke(result: Outcome)
}
