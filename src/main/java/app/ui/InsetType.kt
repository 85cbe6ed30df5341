package app.ui

/**
 * Which window insets a screen's view pads itself by: the status bar (top), the navigation bar or
 * keyboard (bottom), or the side bars and cut-outs (left and right).
 */
enum class InsetType {
    Status,
    Bottom,
    Horizontal,
}
