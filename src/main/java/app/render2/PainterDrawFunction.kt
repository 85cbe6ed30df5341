/*
 * Composable function object that stores a brush, modifier, alignment, shape, elevation and style,
 * and passes them unchanged to ImageComposables.PainterImage when invoked.
 */
package app.render2

import androidx.compose.runtime.Composable
import graphics.DrawStyle
import images.ImageComposables
import layout.Shape
import painting.Brush
import ui.Alignment
import ui.Modifier

class PainterDrawFunction(
	val brush: Brush,
	val modifier: Modifier,
	val alignment: Alignment,
	val shape: Shape,
	val elevation: Float,
	val paint: DrawStyle
) {
	@Composable
	operator fun invoke() {
		ImageComposables.PainterImage(
			brush, modifier, alignment, shape, elevation, paint
		)
	}
}
