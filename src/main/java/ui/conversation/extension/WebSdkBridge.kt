/*
 * Exposes close and setTitle to page JavaScript via @JavascriptInterface and forwards each call to
 * its supplied callback.
 */
package ui.conversation.extension

import android.webkit.JavascriptInterface

public class WebSdkBridge(
    val onWebSdkClose: ButtonClickCallback,
    val onWebSdkUpdateTitle: ViewCallbacks,
) {
    @JavascriptInterface
    fun close() {
        onWebSdkClose.invoke()
    }

    @JavascriptInterface
    fun setTitle(title: String?) {
        onWebSdkUpdateTitle.invoke(title)
    }
}
