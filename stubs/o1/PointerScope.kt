// Stand-in for Compose's PointerInputScope (androidx.compose.ui.input.pointer). Compose's input pipeline is a
// renderer and is not rebuilt: the host that owns the pointer scope hands each pointer change in.
package o1

interface PointerScope {
    /** Suspends until the next pointer change. */
    suspend fun awaitPointerChange(): PointerChange
}

/** One pointer change: the pointer at [position] (an Offset's packed x and y) went down or up. */
class PointerChange(val position: Long, val pressed: Boolean)

/** Stand-in for Compose's PressGestureScope: lets a press callback wait for the press to end. */
class PressScope {
    private val end = kotlinx.coroutines.CompletableDeferred<Boolean>()

    fun release() = end.complete(true)

    fun cancel() = end.complete(false)

    /** True when the pointer went up, false when the gesture was cancelled. */
    suspend fun tryAwaitRelease(): Boolean = end.await()
}
