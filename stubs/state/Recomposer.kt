// Stand-ins for Compose runtime's Recomposer (Compose is not on the class path) as its frame-clock awaiter's
// release reads it: its state lock, state, close cause and the awaiting continuation it hands over once.
package state

import kotlinx.coroutines.flow.MutableStateFlow

enum class RecomposerState { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

class RecomposerHolder {
    val stateLock = Any()
    val state = MutableStateFlow<Any>(RecomposerState.Inactive)
    var closeCause: Throwable? = null
    var frameAwaiter: Any? = null

    fun takeFrameAwaiter(): Any? = frameAwaiter.also { frameAwaiter = null }
}
