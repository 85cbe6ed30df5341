package zendesk.messaging.android.internal.conversationscreen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.imageviewer.ImageViewerConfig
import app.imageviewer.ImageViewerView
import kotlinx.coroutines.launch
import lm.MessagingTheme
import messaging.ui2.ImageViewerModel
import messaging.ui2.ImageViewerRenderingMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The screen that shows one image of a conversation full size, under the conversation header.
 * Started by `messaging.ui2.ImageViewerIntent`; the image's address is the intent's `INTENT_URI`
 * extra, and a private attachment's (`INTENT_PRIVATE_ATTACHMENT_FLAG`) is fetched with the user's token.
 * The back button closes it.
 */
class ImageViewerActivity : AppCompatActivity() {

    internal lateinit var imageViewerView: ImageViewerView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageViewerView = ImageViewerView(this)
        setContentView(imageViewerView)
        lifecycleScope.launch { l() }
    }

    /** Renders the viewer from the intent and the view model's state (the theme, the current user's token). */
    @Suppress("UNCHECKED_CAST")
    suspend fun l() {
        val model = ImageViewerModel(MessagingTheme.DEFAULT, authorizationToken())
        imageViewerView.render(ImageViewerRenderingMapper(this, model, 0) as (ImageViewerConfig) -> ImageViewerConfig)
    }

    companion object {
        /** The current user's authorization value; set when the messaging screens are opened. */
        var authorizationToken: suspend () -> String? = { null }

        @JvmStatic
        fun l(activity: ImageViewerActivity, continuation: Continuation<Unit>): Any? =
            suspend { activity.l() }.startCoroutineUninterceptedOrReturn(continuation)
    }
}
