// Stand-ins for Compose's DrawScope (its draw context and content) and PointerInputModifierNode.
package node

import pointer.PointerEvent
import pointer.PointerEventPass
import surface.DrawState

interface DrawScope {
    val drawContext: DrawContext

    fun drawContent()
}

class DrawContext(val state: DrawState) {
    fun size(): Long = state.size()
}

interface PointerModifierNode {
    fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: Long)

    fun onCancelPointerInput()
}
