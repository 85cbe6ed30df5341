package listscreen

import app.webview.SendStatus

/** What the article viewer shows: its load status, whether messages are pending, and its colours. */
data class ConversationUiState(
    val status: SendStatus = SendStatus.IDLE,
    val hasPendingMsg: Boolean = false,
    val toolbarColor: Int? = null,
    val toolbarTextColor: Int? = null,
    val messageColor: Int? = null,
    val loadMoreColor: Int? = null,
    val onMessageColor: Int? = null,
    val actionColor: Int? = null,
    val errorMessage: String? = null,
    val onActionColor: Int? = null,
    val retryColor: Int? = null,
)
