// Stand-in for Compose's Brush.
package painting

interface Brush

/** Compose's remembered shader of a brush at the size last drawn. */
class SizedShaderState(val shaderSource: graphics.BrushSource) {
    class SizeState(var value: Any? = geometry.PackedSize(9205357640488583168L))

    val sizeState = SizeState()
}
