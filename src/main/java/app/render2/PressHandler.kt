package app.render2

import c1.b_2
import o1.PressScope

/** The press callback of a clickable on [state]: while enabled, it stays pressed until the press ends. */
class PressHandler(val state: GestureState, val continuation: Any?) : suspend (PressScope, b_2) -> Unit {
    override suspend fun invoke(scope: PressScope, offset: b_2) {
        if (!state.R) return
        state.pressed = true
        try {
            scope.tryAwaitRelease()
        } finally {
            state.pressed = false
        }
    }
}
