// Stand-in for Compose's draw transform: moves the owner's canvas.
package transforms

import surface.DrawState

class Canvas2(val owner: DrawState) {
    fun translate(dx: Float, dy: Float) = owner.canvas().translate(dx, dy)
}
