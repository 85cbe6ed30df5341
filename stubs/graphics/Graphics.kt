// Stand-ins for Compose's graphics types (Compose is not on the class path): a draw style, and painters.
package graphics

interface DrawStyle

interface Painter

interface ComposeView

interface PainterImpl : ComposeView

/** Compose's Android path: a Compose path over an [android.graphics.Path]. */
class AndroidPathWrapper(val internalPath: android.graphics.Path = android.graphics.Path())

/** Compose's shader brush: the shader it paints with. */
interface BrushSource {
    val shader: android.graphics.Shader?
}
