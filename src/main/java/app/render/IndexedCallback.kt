package app.render

import app.render2.GestureState

/** A gesture callback on [state]; [id] tells which of the gesture's callbacks it is. */
class IndexedCallback(val state: GestureState, val id: Int)
