// Stand-in for Compose UI unit's IntRect (its AAR is not on the class path): an integer rectangle.
package androidx.compose.ui.unit

data class IntRect(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    val width: Int get() = right - left
    val height: Int get() = bottom - top
}
