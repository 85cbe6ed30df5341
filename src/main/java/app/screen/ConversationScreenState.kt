package app.screen

/** The conversation screen's own state beside the log's: camera permission and presence, and whether the user guide shows. */
data class ConversationScreenState(
    val hasCameraPermission: Boolean = false,
    val isCameraAvailable: Boolean = false,
    val shouldShowUserGuide: Boolean = false,
)

/** The log's load-more status under the name the screen's loading mapping uses. */
typealias LoadStatus = app.messagelog.LoadMoreStatus
