/*
 * Holds the message log's state and the handlers its entries call, as mutable fields that
 * MessageLogRendering copies once when it is built, so later changes reach only renderings built
 * after them; each handler defaults to doing nothing.
 */
package logbuilder

import app.messaging.MessageSink
import messagelog.MessageLogState

/** Builds a [messagelog.MessageLogRendering]; [kind] is the compiled builder's id (2 for the message log). */
class MessageLogBuilder(val kind: Int) {
    /**
     * Defaults to a state with no entries and MessagingTheme.DEFAULT.
     */
    var state: MessageLogState = MessageLogState()
    var onReplyActionSelected: (Any?) -> Unit = {}
    var onFailedMessageClicked: (Any?) -> Unit = {}
    var uriHandler: MessageSink = MessageSink { _, _, _, _ -> }
    var webViewUriHandler: (String, yk.FileSize, yk.MessageAction) -> Unit = { _, _, _ -> }
    var onCarouselAction: (Any?) -> Unit = {}
    var onSendPostbackMessage: (String, String) -> Unit = { _, _ -> }
    var onCopyTextAction: (String) -> Unit = {}
    var onFormCompleted: (app.model.Message, List<Any?>) -> Unit = { _, _ -> }
    var onFormFocusChangedListener: (Boolean) -> Unit = {}
    var onFormDisplayedFieldsChanged: (Any?) -> Unit = {}
    var onLoadMoreListener: (Boolean) -> Any? = {}
    var onRetryLoadMoreClickedListener: () -> Unit = {}
    var onSeeLatestClickedListener: () -> Unit = {}
    var onFileAttachmentClicked: (Any?) -> Any? = {}
}
