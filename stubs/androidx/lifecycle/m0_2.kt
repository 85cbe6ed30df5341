// Stand-in for a compiled Compose gesture lambda (androidx.compose.foundation.gestures.detectTapGestures, id 12):
// holds the pointer scope, the press and tap callbacks and its id, and detects taps on the scope's changes.
// Id 1 is lifecycle-runtime's repeatOnLifecycle body (androidx.lifecycle.k0_2 case 1), handed on to the served one;
// id 4 a reCAPTCHA step (not served) that GuideArticleCoroutine case 4 runs.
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
) : suspend (CoroutineScope) -> Unit {
    constructor(lifecycle: p_2, state: o_2, scope: Any?, block: Function2<*, *, *>, continuation: Any?) :
        this(scope, lifecycle, state, block, null, continuation, 1)

    /** Id 4 is a reCAPTCHA internal step (GuideArticleCoroutine case 4) over its values; its body is not in the sources. */
    constructor(first: Any?, second: Any?, third: Any?, continuation: Any?, id: Int) :
        this(third, first, second, null, null, continuation, id)

    /** Each gesture: a press runs onPress until the pointer goes up, then onTap gets the up position. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (id == 1) {
            return (onPress as p_2).repeatOnLifecycle(onDoubleTap as o_2, onLongPress as suspend CoroutineScope.() -> Unit)
        }
        if (id == 4) throw UnsupportedOperationException("reCAPTCHA's internal step m0_2 is not in the sources")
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
