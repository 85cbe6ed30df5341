// Stand-in for Compose UI geometry's Rect (its AAR is not on the class path): a float rectangle.
package androidx.compose.ui.geometry

data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    val width: Float get() = right - left
    val height: Float get() = bottom - top
}
