package ui

/** A dialog the screen dismisses once its job is done. */
typealias UiState = android.content.DialogInterface
