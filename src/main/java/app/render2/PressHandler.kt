package app.render2

import c1.b_2
import geometry.PackedVector
import o1.PressScope

/** The press callback of a clickable on [state] under the name the pointer handler uses: the clickable's press code. */
class PressHandler(val state: GestureState, val continuation: Any?) : suspend (PressScope, b_2) -> Unit {
    override suspend fun invoke(scope: PressScope, offset: b_2) = ObserveStateSuspend(state).invoke(scope, PackedVector(offset.a))
}
