package zendesk.messaging.android.internal.conversationscreen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.imageviewer.ImageViewerConfig
import app.imageviewer.ImageViewerView
import kotlinx.coroutines.launch
import conversation.ConversationSuspendLambda
import conversation.guide.SuspendActionLambda
import conversation.guide.imageViewerViewModel
import settings.ConversationSettings
import themes.ThemeColors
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
        // The theme from the settings and the host's stored colours (SuspendActionLambda case 9), then the viewer is rendered.
        lifecycleScope.launch {
            messagingSettings?.let { settings -> ConversationSuspendLambda.hostColors(this@ImageViewerActivity, settings).let { (light, dark) -> userLightColors = light; userDarkColors = dark } }
            SuspendActionLambda(this@ImageViewerActivity, imageViewerView, 9).invoke(this)
        }
    }

    /** The host's colours, read as the viewer opens. */
    var userLightColors: ThemeColors? = null
    var userDarkColors: ThemeColors? = null

    /** Renders the viewer from the intent and the view model's state (the theme, the current user's token). */
    @Suppress("UNCHECKED_CAST")
    suspend fun l() {
        val model = ImageViewerModel(imageViewerViewModel.state.value.messagingTheme, authorizationToken())
        imageViewerView.render(ImageViewerRenderingMapper(this, model, 0) as (ImageViewerConfig) -> ImageViewerConfig)
    }

    companion object {
        /** The current user's authorization value; set when the messaging screens are opened. */
        var authorizationToken: suspend () -> String? = { null }

        /** The messaging's settings, whose integration's stored colours theme the viewer; set with [authorizationToken]. */
        var messagingSettings: ConversationSettings? = null

        @JvmStatic
        fun l(activity: ImageViewerActivity, continuation: Continuation<Unit>): Any? =
            suspend { activity.l() }.startCoroutineUninterceptedOrReturn(continuation)
    }
}
