package app.messagelog

/** State of loading an older page of messages or conversations (the load-more states map it by this order). */
enum class LoadMoreStatus {
    LOADING,
    FAILED,
    NONE,
}
