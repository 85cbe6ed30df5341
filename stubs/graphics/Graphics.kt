// Stand-ins for Compose's graphics types (Compose is not on the class path): a draw style, and painters.
package graphics

interface DrawStyle

interface Painter

interface ComposeView

interface PainterImpl : ComposeView
