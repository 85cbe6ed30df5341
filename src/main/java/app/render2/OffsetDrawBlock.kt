/*
 * Draw lambda that draws the node's content first, then draws the painter held in the layer
 * reference on top of it, shifted by the offset and drawn with the given color and style.
 */
package app.render2

import drawing.PainterDraw
import geometry.OffsetValue
import graphics.DrawStyle
import graphics.Painter
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import node.DrawScope
import transforms.Canvas2

class OffsetDrawBlock(
	val offset: OffsetValue,
	val layer: Ref.ObjectRef<Any?>,
	val color: Long,
	val paint: DrawStyle
) : Lambda<Unit>(1), (DrawScope) -> Unit {

	override fun invoke(drawScope: DrawScope) {
		drawScope.drawContent()
		val dx = offset.x
		val dy = offset.y
		val drawContext = drawScope.drawContext
		// Shift the canvas for the layer draw and undo the shift afterwards.
		(drawContext.state.transform as Canvas2).translate(dx, dy)
		// The finally block undoes the shift even if the layer draw throws, so later drawing does
		// not inherit the offset.
		try {
			PainterDraw.drawLayer(drawScope, layer.element as Painter, color, 0L, 0.0f, paint, 0, 890)
		} finally {
			(drawContext.state.transform as Canvas2).translate(-dx, -dy)
		}
	}
}
