package app.render2

/** State that a gesture handler reads and updates. */
class GestureState {
    var pressed = false
}
