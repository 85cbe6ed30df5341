// Stand-ins for Compose's PointerEvent (by its type: 4 enter, 5 exit) and PointerEventPass.
package pointer

class PointerEvent(val type: Int)

enum class PointerEventPass { Initial, Main, Final }
