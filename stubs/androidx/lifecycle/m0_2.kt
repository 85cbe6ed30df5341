// Stand-in for a compiled Compose gesture lambda (androidx.compose.foundation.gestures.detectTapGestures, id 12):
// holds the pointer scope, the press and tap callbacks and its id, and detects taps on the scope's changes.
package androidx.lifecycle

import c1.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import o1.PointerScope
import o1.PressScope

class m0_2(
    val scope: Any?,
    val onPress: Any?,
    val onDoubleTap: Any?,
    val onLongPress: Any?,
    val onTap: Any?,
    val continuation: Any?,
    val id: Int,
) {
    /** Each gesture: a press runs onPress until the pointer goes up, then onTap gets the up position. */
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(coroutineScope: CoroutineScope) {
        val pointer = scope as PointerScope
        while (true) {
            var change = pointer.awaitPointerChange()
            while (!change.pressed) change = pointer.awaitPointerChange()
            val pressScope = PressScope()
            val press = onPress as (suspend (PressScope, b_2) -> Unit)?
            if (press != null) {
                val down = change.position
                coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { press(pressScope, b_2(down)) }
            }
            try {
                while (change.pressed) change = pointer.awaitPointerChange()
            } catch (e: Throwable) {
                pressScope.cancel()
                throw e
            }
            pressScope.release()
            (onTap as ((Any?) -> Any?)?)?.invoke(b_2(change.position))
        }
    }
}
