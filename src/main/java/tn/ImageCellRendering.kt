package tn

import android.net.Uri
import messaging.bubbles.BubbleShape

/**
 * An image message cell: the image's remote and local addresses (the local one shows first, while
 * uploading), media type, file name, the tag of its link, the actions under it, its size limits and
 * fixed height in pixels, paddings, corner radius and border width, the text shown when it fails
 * to load, the description read out and the bubble's outline.
 */
data class ImageState(
    val imageUri: Uri? = null,
    val localUri: Uri? = null,
    val mediaType: String? = null,
    val fileName: String? = null,
    val urlTag: String? = null,
    val messageActions: List<Any> = emptyList(),
    val maxWidth: Int = 0,
    val maxHeight: Int = 0,
    val fixedHeight: Int = 0,
    val paddingStart: Int = 0,
    val paddingTop: Int = 0,
    val paddingEnd: Int = 0,
    val paddingBottom: Int = 0,
    val cornerRadius: Int = 0,
    val strokeWidth: Int = 0,
    val loadingError: String? = null,
    val contentDescription: String? = null,
    val bubbleShape: BubbleShape = BubbleShape.INBOUND_SINGLE,
)

/**
 * An image cell's rendering: its state and what a tap on the image, on one of its action buttons
 * (link, web view or postback) does. A missing callback ignores the tap.
 */
class ImageCellRendering(builder: Builder) {

    val onCellClicked: Any? = builder.onCellClicked
    val onActionButtonClicked: Any? = builder.onActionButtonClicked
    val onWebViewActionButtonClicked: Any? = builder.onWebViewActionButtonClicked
    val onPostbackButtonClicked: Any? = builder.onPostbackButtonClicked
    val state: ImageState = builder.state

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder().also {
        it.onCellClicked = onCellClicked
        it.onActionButtonClicked = onActionButtonClicked
        it.onWebViewActionButtonClicked = onWebViewActionButtonClicked
        it.onPostbackButtonClicked = onPostbackButtonClicked
        it.state = state
    }

    class Builder {
        /** Called with the image's address. */
        var onCellClicked: Any? = null
        /** Called with a link action's address, source and the action. */
        var onActionButtonClicked: Any? = null
        /** Called with a web view action's address and source. */
        var onWebViewActionButtonClicked: Any? = null
        /** Called with a postback action's id and text. */
        var onPostbackButtonClicked: Any? = null
        var state: ImageState = ImageState()

        fun state(update: (ImageState) -> ImageState): Builder = apply { state = update(state) }

        fun build(): ImageCellRendering = ImageCellRendering(this)
    }
}
