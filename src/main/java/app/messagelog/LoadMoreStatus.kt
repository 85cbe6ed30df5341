package app.messagelog

/** State of loading an older page of messages or conversations. */
enum class LoadMoreStatus {
    NONE,
    LOADING,
    FAILED,
}
