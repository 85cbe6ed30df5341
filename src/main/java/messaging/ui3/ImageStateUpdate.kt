/*
 * Copies an ImageState, filling it from the image attachment, the message item and fixed layout
 * measurements. The remote uri is always parsed from mediaUrl, while the local uri is parsed only
 * when one is present. Message actions are resolved from the message content with the rendering
 * context. The bubble shape follows the bubble style and direction.
 */
package messaging.ui3

import android.net.Uri
import android.view.ViewGroup
import lm.MessageItem
import messaging.ui.getMessageActions
import messaging.ui.toBubbleShape
import app.model.ImageContent
import tn.ImageState
import tn.RenderContext
import com.allwin.R

internal class ImageStateUpdate(
    private val attachment: ImageContent,
    private val container: ViewGroup,
    private val messageItem: MessageItem,
    private val renderingStyle: RenderContext,
    private val maxWidth: Int,
    private val maxHeight: Int,
    private val paddingStart: Int,
    private val paddingTop: Int,
    private val paddingEnd: Int,
    private val paddingBottom: Int,
    private val cornerRadius: Int,
    private val strokeWidth: Int,
    private val contentDescription: String,
) :
    (ImageState) -> ImageState {
    override fun invoke(state: ImageState) =
        state.copy(
            imageUri = Uri.parse(attachment.mediaUrl),
            localUri = attachment.localUri?.let(Uri::parse),
            mediaType = attachment.mediaType,
            fileName = attachment.text,
            urlTag = attachment.htmlText,
            messageActions = messageItem.message.content.getMessageActions(
                renderingStyle.context
            ),
            maxWidth = maxWidth,
            maxHeight = maxHeight,
            fixedHeight = maxHeight,
            paddingStart = paddingStart,
            paddingTop = paddingTop,
            paddingEnd = paddingEnd,
            paddingBottom = paddingBottom,
            cornerRadius = cornerRadius,
            strokeWidth = strokeWidth,
            loadingError = container.context.getString(R.string.zma_image_view_loading_error),
            contentDescription = contentDescription,
            bubbleShape = messageItem.bubbleStyle.toBubbleShape(messageItem.direction)
        )

}
