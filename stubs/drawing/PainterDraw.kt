// Stand-in for Compose's DrawScope drawing defaults (drawImage/drawPath with default arguments). Compose's
// renderer is not rebuilt: these draw nothing.
package drawing

import graphics.ComposeView
import graphics.DrawStyle
import graphics.Painter
import node.DrawScope

object PainterDraw {
    fun drawLayer(scope: DrawScope, painter: Painter, color: Long, topLeft: Long, alpha: Float, style: DrawStyle, blend: Int, mask: Int) {}

    fun drawRounded(scope: DrawScope, painter: ComposeView, srcOffset: Long, srcSize: Long, dstSize: Long, filter: ColorFilterSpec?, mask: Int) {}
}

/** Stand-in for Compose's ColorFilter. */
class ColorFilterSpec
