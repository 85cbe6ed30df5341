/*
 * Builds the FileState for a file-attachment bubble, ignoring the incoming state. The file name
 * comes from the mediaUrl's "name" query parameter, with the text after the last slash as a
 * fallback. The background colour depends on the message direction and, for outbound messages, on
 * the payload's status. The bubble drawable follows the bubble style and direction.
 */
package messaging.ui3

import android.net.Uri
import kotlin.jvm.functions.Function1
import lm.MessageItem
import messaging.ui.getBubbleDrawableRes
import app.model.DownloadFailedPayload
import app.model.DeliveredStatus
import app.model.FailedContent
import app.model.ImageContent
import app.model.PendingStatus
import app.model.ProcessingStatus
import app.model.SentStatus
import app.files.FileState
import ri.adjustAlpha
import yk.MessageDirection

internal class FileStateUpdate(
    private val attachment: ImageContent,
    private val iconSize: Int,
    private val messageItem: MessageItem,
    private val inboundColor: Int,
    private val outboundColor: Int,
    private val outboundTint: Int
) : Function1<FileState, FileState> {

    override fun invoke(state: FileState): FileState {
        // This is the fallback name. For a mediaUrl ending in "/docs/a.pdf" it is "a.pdf". A url
        // with no slash yields the whole string.
        val defaultFileName = attachment.mediaUrl.substringAfterLast("/")
        val filename = try {
            Uri.parse(attachment.mediaUrl).getQueryParameter("name") ?: defaultFileName
        } catch (e: NullPointerException) {
            defaultFileName
        }
        val fileState: FileState = with(messageItem) {
            val backgroundColor = if (direction == MessageDirection.INBOUND) {
                inboundColor
            } else {
                // Pending and processing messages get outboundColor passed through adjustAlpha
                // with 0.5f. Sent and delivered messages get outboundColor unchanged. Failed
                // messages get outboundTint with 0.5f. Any other payload throws
                // IllegalStateException through error(), so a new status type needs its own branch
                // here.
                val color = when (payload) {
                    is PendingStatus, is ProcessingStatus -> adjustAlpha(
                        0.5f, outboundColor
                    )
                    is SentStatus, is DeliveredStatus -> outboundColor
                    is FailedContent, is DownloadFailedPayload -> adjustAlpha(0.5f, outboundTint)
                    else -> error("Unknown message status $payload")
                }
                color
            }
            // One colour (iconSize) feeds both the text and the icon colour.
            FileState(
                fileName = filename,
                fileSize = attachment.mediaSize,
                textColor = iconSize,
                iconColor = iconSize,
                backgroundColor = backgroundColor,
                backgroundDrawable = messageItem.bubbleStyle.getBubbleDrawableRes(direction)
            )
        }
        return fileState
    }
}
