package app.messaging.carousel

import button.ButtonState

/**
 * The carousel's form of a button state's copy: the button shows [text]; [value], the button's place
 * ([rowIndex], [columnIndex]) and [isAttached] have no field in [ButtonState] and are not shown.
 */
internal fun ButtonState.copy(text: String, value: String, rowIndex: Int, columnIndex: Int, isAttached: Boolean): ButtonState =
    copy(text = text)
