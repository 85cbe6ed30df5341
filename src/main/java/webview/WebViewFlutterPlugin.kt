package webview

import app.platformview.PlatformViewFactory
import app.webview2.setUpInstanceManager
import app.webview2.setUpSslCertificate
import io.flutter.embedding.engine.plugins.FlutterPlugin
import lifecycle.viewmodel.Dispatcher
import media.ChannelHandler
import pigeon.SslCertificateApi

/**
 * The web view plug-in: opens the Pigeon channels of its instance manager, of SslCertificate, of the callbacks the
 * merged [DispatchHandler] answers (a Message's sendToTarget, Certificate.getEncoded, CustomViewCallback,
 * the geolocation permission callback, PermissionRequest.grant) and of the WebView constructor ([WebViewConstructor]),
 * and shows each View or PlatformView its instance manager holds as the platform view `plugins.flutter.io/webview`
 * (creation argument: its identifier).
 */
class WebViewFlutterPlugin : FlutterPlugin {
    var registrar: WebViewRegistrar? = null
        private set

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = flutterPluginBinding.binaryMessenger
        val registrar = WebViewRegistrar(messenger).also { registrar = it }
        setUpInstanceManager(messenger, registrar.instanceManager)
        setUpSslCertificate(messenger, SslCertificateApi(registrar))
        setUpChannels(messenger, registrar, WebViewConstructor(flutterPluginBinding.applicationContext, registrar.instanceManager))
        flutterPluginBinding.platformViewRegistry.registerViewFactory("plugins.flutter.io/webview", PlatformViewFactory(registrar.instanceManager))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        setUpInstanceManager(binding.binaryMessenger, null)
        setUpSslCertificate(binding.binaryMessenger, null)
        registrar?.let { setUpChannels(binding.binaryMessenger, it, null) }
        registrar?.apply { ignoreCallsToDart = true; instanceManager.stop() }
        registrar = null
    }

    /** Sets the handlers of the callbacks' channels and of the constructor; a null [constructor] removes them all. */
    private fun setUpChannels(messenger: messenger.MessengerBridge, registrar: WebViewRegistrar, constructor: WebViewConstructor?) {
        val handlers = DISPATCH_KINDS.mapValues { (_, kind) ->
            ChannelHandler { message, reply -> DispatchHandler(kind).handleMessage(message, serialization.ReplyChannel(reply)) }
        } + ("WebView.pigeon_defaultConstructor" to constructor)
        handlers.forEach { (name, handler) ->
            Dispatcher(messenger, WebViewRegistrar.PREFIX + name, registrar.manager, null, 4).setHandler(handler.takeIf { constructor != null })
        }
    }

    companion object {
        /** Each callback's channel and the [DispatchHandler] kind that answers it (grant is its last branch). */
        private val DISPATCH_KINDS = mapOf(
            "AndroidMessage.sendToTarget" to 23,
            "Certificate.getEncoded" to 24,
            "CustomViewCallback.onCustomViewHidden" to 25,
            "GeolocationPermissionsCallback.invoke" to 27,
            "PermissionRequest.grant" to 28,
        )
    }
}
