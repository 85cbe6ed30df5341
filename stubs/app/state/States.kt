// Stand-ins for Compose's snapshot types (not on the class path): a snapshot, a state object that knows whether
// it is read, and the snapshot state observer (its pending change sets, their drain, and where drains run).
package app.state

import java.util.concurrent.atomic.AtomicReference

interface StateSnapshot

interface TrackedState {
    fun isObservedFor(kind: Int): Boolean
}

abstract class StateObserver(val changeExecutor: (Any) -> Unit) {
    val pendingChanges = AtomicReference<Any?>(null)

    abstract fun drainChanges(): Boolean
}
