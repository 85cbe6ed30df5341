package ui.conversation.extension

/** Where the conversation extension's web page is: not started, loading, shown, or failed. */
enum class ContentState {
    IDLE,
    LOADING,
    LOADED,
    FAILED,
}
