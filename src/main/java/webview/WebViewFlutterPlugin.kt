package webview

import app.platformview.PlatformViewFactory
import app.webview2.setUpInstanceManager
import app.webview2.setUpSslCertificate
import io.flutter.embedding.engine.plugins.FlutterPlugin
import lifecycle.viewmodel.Dispatcher
import media.ChannelHandler
import pigeon.SslCertificateApi

/**
 * The web view plug-in: opens the Pigeon channels of its instance manager, of SslCertificate and of Certificate
 * (getEncoded, answered by the merged [DispatchHandler] kind 24), and shows each View
 * or PlatformView its instance manager holds as the platform view `plugins.flutter.io/webview` (creation argument:
 * its identifier). The web view's own Pigeon API (making web views and their clients) is not in the sources.
 */
class WebViewFlutterPlugin : FlutterPlugin {
    var registrar: WebViewRegistrar? = null
        private set

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = flutterPluginBinding.binaryMessenger
        val registrar = WebViewRegistrar(messenger).also { registrar = it }
        setUpInstanceManager(messenger, registrar.instanceManager)
        setUpSslCertificate(messenger, SslCertificateApi(registrar))
        certificateChannel(messenger, registrar).setHandler(ChannelHandler { message, reply ->
            DispatchHandler(24).handleMessage(message, serialization.ReplyChannel(reply))
        })
        flutterPluginBinding.platformViewRegistry.registerViewFactory("plugins.flutter.io/webview", PlatformViewFactory(registrar.instanceManager))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        setUpInstanceManager(binding.binaryMessenger, null)
        setUpSslCertificate(binding.binaryMessenger, null)
        registrar?.let { certificateChannel(binding.binaryMessenger, it).setHandler(null) }
        registrar?.apply { ignoreCallsToDart = true; instanceManager.stop() }
        registrar = null
    }

    private fun certificateChannel(messenger: messenger.MessengerBridge, registrar: WebViewRegistrar) =
        Dispatcher(messenger, WebViewRegistrar.PREFIX + "Certificate.getEncoded", registrar.manager, null, 4)
}
