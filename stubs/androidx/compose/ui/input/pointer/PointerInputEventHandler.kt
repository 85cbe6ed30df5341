// Stand-in for Compose's PointerInputEventHandler (Compose is not on the class path).
package androidx.compose.ui.input.pointer

import o1.PointerScope

interface PointerInputEventHandler {
    suspend fun PointerScope.invoke()
}
