package app.conversationscreen

/**
 * The state of a postback button the user pressed: sending, sent, or failed (ordinal 2; the
 * screen then shows its postback error banner).
 */
enum class PostbackStatus {
    LOADING,
    SUCCESS,
    FAILED,
}
