// Stand-in for a Compose image composable. Compose's renderer is not rebuilt: it shows nothing.
package images

import graphics.DrawStyle
import layout.Shape
import painting.Brush
import ui.Alignment
import ui.Modifier

object ImageComposables {
    fun PainterImage(brush: Brush, modifier: Modifier, alignment: Alignment, shape: Shape, elevation: Float, paint: DrawStyle) {}
}
