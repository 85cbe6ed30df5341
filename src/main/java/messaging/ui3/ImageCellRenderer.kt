/*
 * Builds the rendering for an image message cell. A builder is seeded from the incoming rendering,
 * and its state is replaced by one that ImageStateUpdate derives from the attachment, the layout
 * sizes and the message item. Fresh handlers are then set for cell clicks, action buttons,
 * web-view action buttons and postback buttons, and a new ImageCellRendering is built. The click
 * handlers copied from the input are overwritten, so only the state carries over.
 */
package messaging.ui3

import android.widget.LinearLayout
import app.actions.FlexibleHolder
import app.conversation2.ScreenStateLambda
import d4.MessageActionHandler
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import l2.WebViewActionHandler
import lm.MessageItem
import app.messaging.MessageSink
import app.model.ImageContent
import tn.ImageCellRendering
import tn.ImageState
import tn.RenderContext

internal class ImageCellRenderer(
    private val attachment: ImageContent,
    private val container: LinearLayout,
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
    private val sink: MessageSink,
    private val screenState: ScreenStateLambda,
    private val viewHolder: MessageViewHolder,
    private val mediaCallback: MediaLoadCallback,
    private val actionCallback: Function2<String, String, Unit>
) : Function1<ImageCellRendering, ImageCellRendering> {

    override fun invoke(imageCellRendering: ImageCellRendering): ImageCellRendering {
        // Builder seeded from the current rendering
        val builder = ImageCellRendering.Builder()
        builder.onCellClicked = imageCellRendering.onCellClicked
        builder.onPostbackButtonClicked = imageCellRendering.onPostbackButtonClicked
        // This seeded state matters: ImageStateUpdate copies it, so any field it does not set
        // keeps its current value.
        builder.state = imageCellRendering.state

        builder.state = ImageStateUpdate(
            attachment,
            this@ImageCellRenderer.container,
            messageItem,
            renderingStyle,
            maxWidth = maxWidth,
            maxHeight = maxHeight,
            paddingStart = paddingStart,
            paddingTop = paddingTop,
            paddingEnd = paddingEnd,
            paddingBottom = paddingBottom,
            cornerRadius = cornerRadius,
            strokeWidth = strokeWidth,
            contentDescription = contentDescription
        ).invoke(builder.state as ImageState)

        builder.onCellClicked = MessageActionHandler(
            messageItem,
            sink,
            attachment,
            screenState,
            2
        )
        // The numbers passed to ActionClickHandler and PostbackClickHandler do not change what
        // they forward. ActionClickHandler does not store the view holder.
        builder.onActionButtonClicked = ActionClickHandler(viewHolder, sink, 0)
        builder.onWebViewActionButtonClicked = WebViewActionHandler(mediaCallback, 1)
        builder.onPostbackButtonClicked = PostbackClickHandler(actionCallback, 0)
        return ImageCellRendering(builder)
    }
}
