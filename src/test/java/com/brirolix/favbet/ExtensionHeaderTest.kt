/*
 * Renders a conversation extension view with title and close callbacks that append to one list. It
 * takes the JavaScript interface the view registers on its web view under the name WebSdkBridge,
 * and checks that calling setTitle then close reaches those callbacks in that order.
 */
package com.brirolix.favbet

import android.app.Activity
import config.Builder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.conversation.extension.WebSdkBridge
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

@RunWith(RobolectricTestRunner::class)
class ExtensionHeaderTest {

    @Test
    fun pageScriptSetsTheTitleAndClosesTheExtension() {
        val view = ConversationExtensionView(Robolectric.buildActivity(Activity::class.java).setup().get())
        val calls = ArrayList<String?>()
        view.render { Builder().apply { onTitleUpdate = { calls += it }; onCloseRequest = { calls += "close" } }.build() }
        val bridge = shadowOf(view.webView).getJavascriptInterface("WebSdkBridge") as WebSdkBridge
        bridge.setTitle("Seats")
        bridge.close()
        assertEquals(listOf("Seats", "close"), calls)
    }
}
