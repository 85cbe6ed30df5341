// Stand-ins for Compose's focus types (Compose is not on the class path): FocusState and its values, a focusable
// modifier node with what its focus change touches, and the ancestor visitor it runs.
package app.focus

import app.interaction.FocusEvent
import kotlin.jvm.internal.i0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow

interface FocusStatus

enum class FocusStatusImpl : FocusStatus {
    Active, ActiveParent, Captured, Inactive;

    fun isFocused() = this == Active || this == Captured
}

abstract class FocusNode {
    var isAttached = false
    var onFocusChange: ((Boolean) -> Unit)? = null
    var coordinator: FocusNode? = null
    var interactionSink: MutableSharedFlow<Any>? = null
    var focusEvent: FocusEvent? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    fun coroutineScope(): CoroutineScope = scope

    fun node(): FocusNode = this

    open fun refresh() {}

    fun emit(sink: MutableSharedFlow<Any>, event: Any) {
        sink.tryEmit(event)
    }
}

/** Kind 13: keeps the first ancestor it is shown in [found] and stops the visit. */
class AncestorVisitor(val kind: Int, val found: i0_2, val node: FocusNode) : (Any?) -> Boolean {
    override fun invoke(ancestor: Any?): Boolean {
        found.d = ancestor
        return false
    }
}
