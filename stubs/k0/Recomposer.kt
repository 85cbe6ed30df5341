// Stand-ins for Compose runtime's Recomposer pieces (Compose is not on the class path) under their shrunk names:
// m1_2 its run states, p1 the recomposer as its effect job's completion reads it (state lock b, runner job c,
// state t, runner continuation q, close cause d), r_2 a composition that records a read value (u).
package k0

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

enum class m1_2 { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

class p1 {
    /** A state flow that j (and transition) set when it holds [expect], or always for a null [expect]. */
    class StateRef(initial: m1_2) {
        val flow = MutableStateFlow<Any>(initial)

        fun j(expect: Any?, update: Any): Boolean = if (expect == null) { flow.value = update; true } else flow.compareAndSet(expect, update)

        fun transition(expect: Any?, update: Any): Boolean = j(expect, update)
    }

    /** The runner's job: e cancels it, D adds a completion handler. */
    class RunnerJob(val job: Job) {
        fun e(cause: CancellationException?) = job.cancel(cause)

        @Suppress("UNCHECKED_CAST")
        fun D(handler: Any) = job.invokeOnCompletion { (handler as (Any?) -> Any?)(it) }
    }

    @JvmField val b = Any()
    @JvmField var c: RunnerJob? = null
    @JvmField val t = StateRef(m1_2.Inactive)
    @JvmField var q: Any? = null
    @JvmField var d: Throwable? = null

    val lock: Any get() = b
    var failure: Throwable?
        get() = d
        set(value) { d = value }
    val state: StateRef get() = t
}

interface r_2 {
    fun u(value: Any?)
}
