package messagelog

import lm.MessagingTheme
import app.messaging.MessageSink
import logbuilder.MessageLogBuilder

/**
 * The message log's state: its entries, whether it scrolls to the bottom, the forms' displayed
 * fields, whether a new message is announced, whether "see latest" shows, the postback error banner
 * and its text, the theme and the status text.
 */
data class MessageLogState(
    val messageLogEntryList: List<Any?> = emptyList(),
    val scrollToBottom: Boolean = false,
    val mapOfDisplayedFields: Map<String, Boolean> = emptyMap(),
    val shouldAnnounceMessage: Boolean = false,
    val seeLatestVisible: Boolean = false,
    val showPostbackErrorBanner: Boolean = false,
    val postbackErrorText: String = "",
    val messagingTheme: MessagingTheme = MessagingTheme.DEFAULT,
    val statusText: String = "",
)

/** The message log's rendering: its state and what its entries' actions do. */
class MessageLogRendering(builder: MessageLogBuilder) {
    val state: MessageLogState = builder.state
    val onReplyActionSelected: (Any?) -> Unit = builder.onReplyActionSelected
    val onFailedMessageClicked: (Any?) -> Unit = builder.onFailedMessageClicked
    val uriHandler: MessageSink = builder.uriHandler
    val webViewUriHandler: (String, yk.FileSize, yk.MessageAction) -> Unit = builder.webViewUriHandler
    val onCarouselAction: (Any?) -> Unit = builder.onCarouselAction
    val onSendPostbackMessage: (String, String) -> Unit = builder.onSendPostbackMessage
    val onCopyTextAction: (String) -> Unit = builder.onCopyTextAction
    val onFormCompleted: (app.model.Message, List<Any?>) -> Unit = builder.onFormCompleted
    val onFormFocusChangedListener: (Boolean) -> Unit = builder.onFormFocusChangedListener
    val onFormDisplayedFieldsChanged: (Any?) -> Unit = builder.onFormDisplayedFieldsChanged
    val onLoadMoreListener: (Boolean) -> Any? = builder.onLoadMoreListener
    val onRetryLoadMoreClickedListener: () -> Unit = builder.onRetryLoadMoreClickedListener
    val onSeeLatestClickedListener: () -> Unit = builder.onSeeLatestClickedListener
    val onFileAttachmentClicked: (Any?) -> Any? = builder.onFileAttachmentClicked
}
