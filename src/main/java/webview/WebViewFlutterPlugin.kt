package webview

import app.platformview.PlatformViewFactory
import cf.StandardMessageCodec
import geocoding.InstanceManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import lifecycle.viewmodel.Dispatcher

/**
 * The web view plug-in: keeps the Pigeon instance manager of its native objects and shows each View or
 * PlatformView it holds as the platform view `plugins.flutter.io/webview` (creation argument: its identifier).
 * Its Pigeon set-up (app.webview2.PigeonHelpers) waits in pending/, so Dart can't add instances yet.
 */
class WebViewFlutterPlugin : FlutterPlugin {
    var instanceManager: InstanceManager? = null
        private set

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = flutterPluginBinding.binaryMessenger
        val manager = InstanceManager { identifier ->
            Dispatcher(messenger, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                StandardMessageCodec.INSTANCE, null, 4).send(listOf(identifier))
        }
        instanceManager = manager
        flutterPluginBinding.platformViewRegistry.registerViewFactory("plugins.flutter.io/webview", PlatformViewFactory(manager))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        instanceManager?.stop()
        instanceManager = null
    }
}
