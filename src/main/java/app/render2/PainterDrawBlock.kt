/*
 * Draw lambda that draws the content, then draws the painter in one of three ways. With fillBounds
 * set, it fills the given size. If the packed width is below threshold, it draws inside a
 * rectangle inset on every side. Otherwise it draws the source region into a size shrunk by
 * threshold, with the color filter.
 */
package app.render2

import drawing.ColorFilterSpec
import drawing.PainterDraw
import graphics.ComposeView
import graphics.PainterImpl
import kotlin.jvm.internal.Lambda
import node.DrawScope
import sizing.shrinkPackedSize
import surface.DrawState
import transforms.Canvas2

class PainterDrawBlock(
	val fillBounds: Boolean,
	painter: PainterImpl,
	val size: Long,
	val threshold: Float,
	val inset: Float,
	val srcOffset: Long,
	val srcSize: Long,
	val filter: ColorFilterSpec
) : Lambda<Unit>(1), (DrawScope) -> Unit {

	val painter: ComposeView = painter

	override fun invoke(drawScope: DrawScope) {
		drawScope.drawContent()
		val drawContext = drawScope.drawContext
		if (fillBounds) {
			PainterDraw.drawRounded(drawScope, painter, 0L, 0L, size, null, 246)
		} else if (Float.fromBits((size shr 32).toInt()) < threshold) {
			val right = Float.fromBits((drawContext.size() shr 32).toInt()) - inset
			val bottom = Float.fromBits((drawContext.size() and 0xffffffffL).toInt()) - inset
			val state = drawContext.state
			val previousSize = state.size()
			// Draw inside a clip, then restore the canvas and the saved size.
			state.canvas().save()
			try {
				((state.transform as Canvas2).owner as DrawState).canvas().clipRect(inset, inset, right, bottom, 0)
				PainterDraw.drawRounded(drawScope, painter, 0L, 0L, size, null, 246)
			} finally {
				state.canvas().restore()
				// restore alone does not bring back the size, so it is reset here.
				state.setSize(previousSize)
			}
		} else {
			PainterDraw.drawRounded(
				drawScope,
				painter,
				srcOffset,
				srcSize,
				size.shrinkPackedSize(threshold),
				filter,
				208
			)
		}
	}
}
