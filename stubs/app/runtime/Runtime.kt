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

/** The recomposer and its run states under the names its shutdown callback uses. */
typealias ShutdownCoordinator = k0.p1
typealias RecomposerState = k0.m1_2

/** A state subscriber told each new value. */
fun interface StateSubscriber {
    fun update(value: Any?)
}

/** Compose's group layout: a group's first slot is its record's field 4. */
object GroupLayout {
    @JvmStatic
    fun slotStart(groups: IntArray, group: Int): Int = groups[group * 5 + 4]
}

/** A node held in a slot through a wrapper. */
class NodeWrapper(val value: Any?)

/** Told each element of a set as it is walked. */
fun interface StateObserver {
    fun onElement(element: Any?)
}
