package app.conversationscreen

/**
 * Where the conversation screen's load stands: nothing asked yet, loading, loaded, or failed
 * (input stays blocked and a retry is offered).
 */
enum class LoadingStatus {
    IDLE,
    LOADING,
    SUCCESS,
    FAILED,
}
