// Stand-in for Compose's draw state: the canvas (handing on to Android's), the draw size and its transform.
package surface

import android.graphics.Canvas

class DrawState(private val canvas: DrawCanvas) {
    var transform: Any? = null
    private var size = 0L

    fun size(): Long = size

    fun setSize(value: Long) {
        size = value
    }

    fun canvas(): DrawCanvas = canvas
}

class DrawCanvas(private val canvas: Canvas) {
    fun save() = canvas.save()

    fun restore() = canvas.restore()

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, op: Int) = canvas.clipRect(left, top, right, bottom)

    fun translate(dx: Float, dy: Float) = canvas.translate(dx, dy)
}
