package com.brirolix.favbet

import action.MethodCallAction
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.platformview.PlatformViewFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import webview.WebViewCodec
import webview.WebViewFlutterPlugin
import webview.WebViewListener

@RunWith(RobolectricTestRunner::class)
class PlatformViewsTest {
    private val main = StartDriver.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
    private val plugins = StartDriver.engine(main).plugins

    private fun call(method: String, arguments: Map<String, Any?>) = StartDriver.call(main, "flutter/platform_views", method, arguments)

    private fun create(id: Int, viewType: String, params: Any?) = call("create", mapOf("id" to id, "viewType" to viewType, "params" to params))

    @Test
    fun aWebViewTheInstanceManagerHoldsIsShownAsAPlatformView() {
        val webView = WebView(main)
        plugins.plugins.filterIsInstance<WebViewFlutterPlugin>().single().registrar!!.instanceManager.addInstance(7, webView)
        assertEquals("success 0", create(0, "plugins.flutter.io/webview", 7))
        assertSame(main.window.decorView, webView.rootView)
        assertTrue(create(1, "plugins.flutter.io/webview", 8).startsWith("error error Unable to find a PlatformView or View instance: 8, null"))
        assertEquals("success null", call("dispose", mapOf("id" to 0)))
        assertNull(webView.parent)
    }

    @Test
    fun nativeAndHostedFactoriesMakeTheirViews() {
        val registry = plugins.binding.platformViewRegistry
        registry.registerViewFactory("native", PlatformViewFactory(plugins.binding.binaryMessenger))
        registry.registerViewFactory("hosted", PlatformViewFactory(MethodCallAction(listOf(MethodCallAction.Entry { TextView(it).apply { text = "hosted" } }))))
        assertEquals("success 2", create(2, "native", mapOf("color" to "red")))
        assertEquals(mapOf("color" to "red"), main.findViewById<View>(2).tag)
        val params = WebViewCodec.encodeMessage(WebViewListener(0))!!.let { ByteArray(it.remaining()).also { bytes -> it.get(bytes) } }
        assertEquals("success 3", create(3, "hosted", params))
        assertEquals(1, ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "hosted", View.FIND_VIEWS_WITH_TEXT) }.size)
    }

    @Test
    fun deferredComponentsInstallThroughTheEngineChannel() {
        val args = mapOf("loadingUnitId" to 2, "componentName" to "extras")
        fun call(method: String) = StartDriver.call(main, "flutter/deferredcomponent", method, args)
        assertEquals("success \"unknown\"", call("getDeferredComponentInstallState"))
        assertEquals("success null", call("installDeferredComponent"))
        assertEquals("success \"installed\"", call("getDeferredComponentInstallState"))
        assertEquals("success null", call("uninstallDeferredComponent"))
        assertEquals("success \"unknown\"", call("getDeferredComponentInstallState"))
    }
}
