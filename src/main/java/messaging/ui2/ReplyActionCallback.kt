/*
 * Turns one-argument UI callbacks into ConversationViewModel events. The variant decides how the
 * argument is cast and which event is built: resending a failed message, loading more messages,
 * persisting composer text, or sending a quick reply. Every branch does nothing when the
 * conversation id is null.
 */
package messaging.ui2

import app.model.LinkItem
import app.model.Message

internal class ReplyActionCallback(private val conversationId: String?,
                          private val _callback: ConversationViewModel,
                          private val variant: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                // The cast runs before the id check, so an argument of the wrong type throws even
                // when the id is null.
                val failedMessage = p1 as Message
                conversationId?.let {
                    _callback.handleEvent(ResendFailedMessage(failedMessage, it))
                }
            }
            1 -> {
                val progress = p1 as Double
                conversationId?.let {
                    _callback.handleEvent(LoadMoreMessages(it, progress))
                }
            }
            2 -> {
                val composerText = p1 as String
                conversationId?.let {
                    _callback.handleEvent(
                        PersistComposerText(it, composerText))
                }
                return
            }
            else -> {
                val replyAction = p1 as LinkItem
                conversationId?.let {
                    // Missing link metadata is sent as an empty map.
                    _callback.handleEvent(
                        SendTextMessage(replyAction.text,
                            replyAction.payload,
                            replyAction.metadata ?: emptyMap(),
                            it,
                            ReplyType.QUICK_REPLY))
                }
                return
            }
        }
    }
}
