// Stand-in for the Flutter engine's FlutterPlugin: a plug-in attached to an engine.
package io.flutter.embedding.engine.plugins

import android.content.Context
import cf.MessageSender

interface FlutterPlugin {
    fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding)

    fun onDetachedFromEngine(binding: FlutterPluginBinding)

    class FlutterPluginBinding(val binaryMessenger: MessageSender) {
        val platformViewRegistry = io.flutter.plugin.platform.PlatformViewRegistry(binaryMessenger)

        /** Set by the registry once the host activity is attached, before plug-ins are added. */
        lateinit var applicationContext: Context
    }
}
