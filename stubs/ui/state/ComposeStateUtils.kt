// Stand-in for Compose runtime's MutableState setter (compiled into the app; not on this class path): the
// state is an AtomicReference here.
package ui.state

import java.util.concurrent.atomic.AtomicReference

object ComposeStateUtils {
    @JvmStatic
    fun set(state: AtomicReference<Any?>, value: Any?) = state.set(value)
}
