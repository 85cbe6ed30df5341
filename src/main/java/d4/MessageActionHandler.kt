package d4

import app.content.ContentType
import app.conversation2.ScreenStateLambda
import app.messaging.MessageSink
import app.model.FailedContent
import app.model.ImageContent
import lm.MessageItem
import messaging.screen.UrlSource

/**
 * A tap on the image cell of [item] (the cell renderer's [kind] 2), called with the image's address: the tap first goes to
 * the cell's status callback [onStatus] (a failed message to its failed handler, `ScreenStateLambda` 7/8), and an image
 * not failed opens through [sink] (the screen's link handler, which shows images in the image viewer), its local copy
 * while it uploads.
 */
class MessageActionHandler(
    private val item: MessageItem,
    private val sink: MessageSink,
    private val content: ImageContent,
    private val onStatus: ScreenStateLambda,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(uri: String) {
        onStatus(uri)
        if (item.status !is FailedContent) sink.send(content.localUri ?: uri, UrlSource.IMAGE, false, ContentType.UNKNOWN)
    }
}
