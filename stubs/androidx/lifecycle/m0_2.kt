// Stand-in for a compiled Compose gesture lambda (detect taps): holds the scope, the press and tap
// callbacks and its id.
package androidx.lifecycle

class m0_2(
    val scope: Any?,
    val onPress: Any?,
    val onDoubleTap: Any?,
    val onLongPress: Any?,
    val onTap: Any?,
    val continuation: Any?,
    val id: Int,
)
