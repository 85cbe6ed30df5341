package zendesk.messaging.android.internal.conversationscreen

import app.messaging.MessageSink
import messaging.ui2.ConversationScreenState

/**
 * What the conversation screen view renders: the view model's state and what the screen's parts
 * do (header back button, connection retry, load more from a message's timestamp, the message
 * log's entries, the composer).
 */
open class ConversationScreenRendering(
    open val state: ConversationScreenState = ConversationScreenState(),
    open val onBackButtonClicked: (() -> Unit)? = null,
    open val onRetryClicked: () -> Unit = {},
    open val onLoadMoreMessages: (Double) -> Unit = {},
    var onReplyActionSelected: (Any?) -> Unit = {},
    var onFailedMessageClicked: (Any?) -> Unit = {},
    var uriHandler: MessageSink = MessageSink { _, _, _, _ -> },
    var webViewUriHandler: (String, yk.FileSize, yk.MessageAction) -> Unit = { _, _, _ -> },
    val onCarouselAction: (Any?) -> Unit = {},
    var onSendPostbackMessage: (String, String) -> Unit = { _, _ -> },
    var onCopyTextAction: (String) -> Unit = {},
    var onFormCompleted: (app.model.Message, List<Any?>) -> Unit = { _, _ -> },
    val onFormFocusChangedListener: (Boolean) -> Unit = {},
    var onFormDisplayedFieldsChanged: (Any?) -> Unit = {},
    val onSeeLatestClickedListener: () -> Unit = {},
    var onFileAttachmentClicked: (Any?) -> Any? = {},
    open val onSendButtonClicked: (String) -> Unit = {},
    val onAttachButtonClicked: () -> Unit = {},
    val onTyping: () -> Unit = {},
    open val onTextChanges: (String) -> Unit = {},
)
