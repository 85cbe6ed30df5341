/*
 * Checks the image viewer screen in three ways. The intent from ImageViewerIntent carries the
 * channel key and conversation id, and it opens a screen whose state holds the given URI and which
 * finishes on dismiss. The static authorizationToken provider is used only when the
 * private-attachment flag is set. A real PNG in the cache directory ends up drawn through the SDK
 * image loader.
 */
package com.brirolix.favbet

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.allwin.R
import messaging.ui2.ImageViewerIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity
import zendesk.ui.android.conversation.header.ConversationHeaderView

@RunWith(RobolectricTestRunner::class)
class ImageViewerScreenTest {

    @Test
    fun imageViewerIntentOpensTheScreenWithTheImageAndBackCloses() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val intent = ImageViewerIntent(host, "channel-key", "conv-1").intent
        // The URI goes in as a separate extra; only the state's copy is checked here, so the file
        // need not exist.
        intent.putExtra("INTENT_URI", "file:///nowhere/picture.png")
        assertEquals("channel-key", intent.getStringExtra("INTENT_CREDENTIALS"))
        assertEquals("conv-1", intent.getStringExtra("ConversationFragment.ARG_CONVERSATION_ID"))

        val screen = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
        val view = screen.imageViewerView
        assertNotNull(view.findViewById<ImageView>(R.id.zuia_image_view))
        assertNotNull(view.findViewById<ConversationHeaderView>(R.id.zuia_header_view))
        assertEquals("file:///nowhere/picture.png", view.imageViewerState.state.uri)

        view.imageViewerState.onDismiss()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun privateAttachmentIsFetchedWithTheUsersToken() {
        // authorizationToken is shared across tests, so the finally block sets it back to a
        // provider that returns null.
        ImageViewerActivity.authorizationToken = { "Bearer user-jwt" }
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val intent = ImageViewerIntent(host, "channel-key", null).intent
            intent.putExtra("INTENT_URI", "http://127.0.0.1/private.png")
            val open = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
            // Without the flag the screen keeps no token even though the provider has one; the
            // same intent is then reused with the flag added.
            assertEquals(null, open.imageViewerView.imageViewerState.state.authorizationToken)
            intent.putExtra("INTENT_PRIVATE_ATTACHMENT_FLAG", true)
            val private = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
            assertEquals("Bearer user-jwt", private.imageViewerView.imageViewerState.state.authorizationToken)
        } finally {
            ImageViewerActivity.authorizationToken = { null }
        }
    }

    @Test
    fun imageViewerShowsTheImageThroughTheSdkImageLoader() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val file = java.io.File(host.cacheDir, "shown.png")
        // A real 4 by 4 PNG is written so the loader has something it can decode.
        file.outputStream().use { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val intent = ImageViewerIntent(host, "channel-key", "conv-1").intent.putExtra("INTENT_URI", android.net.Uri.fromFile(file).toString())
        val image = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get().imageViewerView.findViewById<ImageView>(R.id.zuia_image_view)
        // The image loads off the main thread, so the loop advances the main looper in 16 ms steps
        // for at most 10 seconds until a drawable appears.
        val deadline = System.currentTimeMillis() + 10_000
        while (image.drawable == null && System.currentTimeMillis() < deadline) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            Thread.sleep(5)
        }
        assertNotNull(image.drawable)
        assertNotNull(app.ui.util.ImageLoaderProvider.imageLoader!!.memoryCache)
    }
}
