package app.render2

/** The press callback of a gesture on [state]. */
class PressHandler(val state: GestureState, val continuation: Any?)
