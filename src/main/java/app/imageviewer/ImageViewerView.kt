/*
 * Shows one image beneath a conversation header. Each render swaps in a new config and redraws the
 * header through ImageViewerStateUpdate. It then shows the image from the loader's memory cache or
 * enqueues a load, and that load is disposed on detach.
 */
package app.imageviewer

import android.annotation.SuppressLint
import android.widget.FrameLayout
import android.widget.ImageView
import com.allwin.R
import app.compat.SystemUiHelper.installInsetsListener
import app.ui.ConfigBuilder
import app.ui.InsetType
import app.ui.Renderer
import app.ui.util.ImageLoaderProvider
import app.wrapper.ConversationHeaderRendering
import coil.memory.MemoryCache
import coil.request.Disposable
import coil.request.ImageRequest
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity
import zendesk.ui.android.conversation.header.ConversationHeaderView

@SuppressLint("ViewConstructor")
internal class ImageViewerView(context: ImageViewerActivity) :
    FrameLayout(context, null, 0, 0), Renderer<ImageViewerConfig> {

    var imageViewerState: ImageViewerConfig =
        ImageViewerConfig(ConfigBuilder(23))
    private val imageViewerStateUpdate = ImageViewerStateUpdate(this, 0)
    private val header: ConversationHeaderView
    private val imageView: ImageView
    private var pendingRequest: Disposable? = null

    init {
        // Applied before inflation so the inflated header picks up the overlay's attributes.
        context.theme.applyStyle(R.style.ThemeOverlay_ZendeskComponents_ConversationHeader, false)
        inflate(context, R.layout.zuia_view_image_viewer, this)
        header = findViewById(R.id.zuia_header_view)
        imageView = findViewById(R.id.zuia_image_view)
        // Runs last because render touches header and imageView, which must be assigned first; the
        // identity update just applies the default config.
        render {
            it
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun render(renderingUpdate: (ImageViewerConfig) -> ImageViewerConfig) {
        // Assigned before the header renders, since ImageViewerStateUpdate reads this field for
        // colours and the dismiss callback.
        imageViewerState = renderingUpdate(imageViewerState)
        installInsetsListener(
            this,
            InsetType.Bottom,
            InsetType.Horizontal
        )
        header.render(imageViewerStateUpdate as (ConversationHeaderRendering) -> ConversationHeaderRendering)
        val uri = imageViewerState.state.uri
        // With no uri nothing is loaded, and the image view keeps whatever it showed before.
        if (uri != null) {
            val imageLoader = ImageLoaderProvider.getImageLoader(context)
            // A cache hit is shown at once with no request; requests below store the image under
            // the same uri key.
            val cachedBitmap = imageLoader.memoryCache?.get(MemoryCache.Key(uri))?.bitmap
            if (cachedBitmap != null) {
                imageView.setImageBitmap(cachedBitmap)
            } else {
                val request = ImageRequest.Builder(context)
                    .data(uri)
                    .memoryCacheKey(MemoryCache.Key(uri))
                    .target(imageView)
                // The token is sent as the full header value, with no prefix added.
                imageViewerState.state.authorizationToken?.let {
                    request.setHeader("Authorization", it)
                }
                pendingRequest = imageLoader.enqueue(request.build())
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pendingRequest?.dispose()
    }
}
