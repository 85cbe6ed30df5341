/*
 * Checks that a WebView built from Dart through the Pigeon default-constructor message under
 * instance id 7 can be shown as a Flutter platform view on the flutter/platform_views channel and
 * then disposed. StartDriver.start launches the app from a launcher intent, and call turns each
 * reply into text.
 */
package com.brirolix.favbet

import android.content.Intent
import android.webkit.WebView
import com.brirolix.favbet.StartDriver.PigeonAwareCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import webview.WebViewFlutterPlugin

@RunWith(RobolectricTestRunner::class)
class PlatformViewsTest {
    private val main = StartDriver.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))

    private fun call(method: String, arguments: Map<String, Any?>) = StartDriver.call(main, "flutter/platform_views", method, arguments)

    private fun create(id: Int, params: Any?) = call("create", mapOf("id" to id, "viewType" to "plugins.flutter.io/webview", "params" to params))

    @Test
    fun aWebViewDartConstructsIsShownAsAPlatformView() {
        // The argument list [7] is the instance id; the reply [null] is Pigeon's answer to a void
        // call that succeeded.
        val reply = StartDriver.send(main, "dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_defaultConstructor", PigeonAwareCodec.encodeMessage(listOf(7)))
        assertEquals(listOf(null), PigeonAwareCodec.decodeMessage(reply))
        val instances = StartDriver.engine(main).plugins.plugins.filterIsInstance<WebViewFlutterPlugin>().single().registrar!!.instanceManager
        val webView = instances.getInstance(7) as WebView
        // Platform view 0 wraps instance 7, so the WebView ends up in the main window's view tree.
        assertEquals("success 0", create(0, 7))
        assertSame(main.window.decorView, webView.rootView)
        // Instance 8 was never constructed, so creating a view for it is answered with an error.
        assertTrue(create(1, 8).startsWith("error error Unable to find a PlatformView or View instance: 8, null"))
        assertEquals("success null", call("dispose", mapOf("id" to 0)))
        // After dispose the WebView is detached from its parent.
        assertNull(webView.parent)
    }
}
