package messaging.ui2

import ui.ImageComposables

/** The conversation screen shows its retry banner (the screens' event, in its smallest form). */
object ShowRetry : ImageComposables(0)

/** The conversation screen hides its retry banner. */
object HideRetry : ImageComposables(0)
