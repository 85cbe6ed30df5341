// Stand-in for the web view plug-in library's WebView Pigeon API (outside code, not in the sources), in its
// smallest working form: only `WebView.pigeon_defaultConstructor [ID]`, which puts an android.webkit.WebView
// made on the plug-in's context into the instance manager under Dart's identifier, so that the platform view
// `plugins.flutter.io/webview` can show it. Loading pages, settings and the web view's clients are not here.
package webview

import android.content.Context
import android.webkit.WebView
import geocoding.InstanceManager
import media.ChannelHandler
import messaging.ReplyChannel

class WebViewConstructor(private val context: Context, private val instanceManager: InstanceManager) : ChannelHandler {
    override fun handleMessage(message: Any?, reply: ReplyChannel) {
        val identifier = ((message as List<*>)[0] as Number).toLong()
        reply.reply(
            try {
                instanceManager.addInstance(identifier, WebView(context))
                listOf(null)
            } catch (th: Throwable) {
                DispatchHandler.errorList(th)
            }
        )
    }
}
