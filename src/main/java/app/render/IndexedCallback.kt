package app.render

import c1.b_2
import app.render2.q_2

/** `SwitchLambda`'s body [id] 21 under the name the pointer handler uses: a tap clicks [state] while it is enabled. */
class IndexedCallback(val state: q_2, val id: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        arg as b_2
        if (state.R) {
            state.S.invoke()
        }
        return Unit
    }
}
