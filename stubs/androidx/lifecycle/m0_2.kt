// Stand-in for a compiled Compose gesture lambda (detect taps): holds the scope, the press and tap
// callbacks and its id. Compose's input pipeline is a renderer and is not rebuilt, so run() has no
// pointer events to wait for.
package androidx.lifecycle

class m0_2(
    val scope: Any?,
    val onPress: Any?,
    val onDoubleTap: Any?,
    val onLongPress: Any?,
    val onTap: Any?,
    val continuation: Any?,
    val id: Int,
) {
    fun run() {}
}
