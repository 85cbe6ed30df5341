// Stand-ins for Compose runtime pieces (not on the class path): the recomposer's coordinator (lock, state,
// changed objects, the awaiter of work), its run states, remembered values, release callbacks, error reports.
package app.runtime

import kotlinx.coroutines.flow.MutableStateFlow

enum class RunState { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

class Coordinator {
    val lock = Any()
    val state = MutableStateFlow(RunState.Inactive)
    val changedObjects = mutableListOf<Any?>()
    var pendingContinuation: Any? = null

    fun takePendingContinuation(): Any? = pendingContinuation.also { pendingContinuation = null }
}

interface RememberedValue

interface ReleaseCallback {
    fun onRelease()
}

object RuntimeErrors {
    fun reportError(message: String): Nothing = throw IllegalStateException(message)
}
