package zendesk.messaging.android.internal.conversationscreen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.imageviewer.ImageViewerConfig
import app.imageviewer.ImageViewerView
import app.ui.ConfigBuilder
import messaging.ui2.uri

/**
 * The screen that shows one image of a conversation full size, under the conversation header.
 * Started by `messaging.ui2.ImageViewerIntent`; the image's address is the intent's `INTENT_URI`
 * extra. The back button closes it.
 */
class ImageViewerActivity : AppCompatActivity() {

    internal lateinit var imageViewerView: ImageViewerView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageViewerView = ImageViewerView(this)
        setContentView(imageViewerView)
        val imageUri = intent.uri.ifEmpty { null }
        imageViewerView.render { config ->
            val builder = ConfigBuilder(23)
            builder.callback = { finish() }
            builder.state = config.state.copy(uri = imageUri)
            ImageViewerConfig(builder)
        }
    }
}
